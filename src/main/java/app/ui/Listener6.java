/*
 * Callback pair: onEvent delivers a string with a ResultWrapper, and onCancel signals
 * cancellation.
 */
package app.ui;

public interface Listener6 {
    void onEvent(String s, ResultWrapper request);

    void onCancel();
}
