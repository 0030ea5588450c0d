/*
 * Callback contract, told when a key arrives together with its result, or when the request is
 * cancelled.
 */
package app.ui;

public interface AuthListener {
    void onKeyReceived(String keyId, ResultWrapper data);

    void onCancelled();
}
