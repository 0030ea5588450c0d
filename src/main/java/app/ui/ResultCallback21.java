/*
 * Callback for a result, delivered with its method string and ResultWrapper, or for cancellation.
 */
package app.ui;

public interface ResultCallback21 {
    void onResult(String method, ResultWrapper wrapper);

    void onCancel();
}
