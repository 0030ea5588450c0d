/*
 * Callback for a PIN operation: one method shows progress, the other delivers a string together
 * with a ResultWrapper.
 */
package app.ui;

public interface PinCallback {
    void showProgress();

    void showResult(String str, ResultWrapper resultWrapper);
}
