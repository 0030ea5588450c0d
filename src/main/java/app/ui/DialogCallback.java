/*
 * Contract for a dialog outcome: either it was cancelled, or it produced a string together with a
 * ResultWrapper.
 */
package app.ui;

public interface DialogCallback {
    void onCancel();

    void onResult(String str, ResultWrapper resultWrapper);
}
