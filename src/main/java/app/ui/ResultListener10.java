/*
 * Callback with two outcomes: a cancellation, or a string result paired with a ResultWrapper.
 */
package app.ui;

public interface ResultListener10 {
    void onCancel();

    void onResult(String str, ResultWrapper resultWrapper);
}
