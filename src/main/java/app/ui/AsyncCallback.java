/*
 * Callback for an asynchronous operation: onComplete on success, onError with a message and a
 * ResultWrapper.
 */
package app.ui;

public interface AsyncCallback {
    void onComplete();

    void onError(String message, ResultWrapper resultCode);
}
