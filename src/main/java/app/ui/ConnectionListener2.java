/*
 * Callbacks for an enabled-state change, a progress toggle, a success flag with a message, and a
 * failure that carries a Beneficiary.
 */
package app.ui;

public interface ConnectionListener2

{


    void onEnabledChanged(boolean enabled);


    void onResult(boolean success, String message);


    void onFailure(Beneficiary beneficiary);


    void onProgressChanged(boolean inProgress);

}
