/*
 * Callback pair for an operation that either yields a SessionConfig2 or fails with a text and a
 * ResultWrapper.
 */
package app.ui;

public interface ResultListener5 {

    void onSuccess(SessionConfig2 params);

    void onFailure(String info, ResultWrapper message);

}
