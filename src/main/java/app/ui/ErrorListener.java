/*
 * Callback pair: one method takes a warning text, the other an action name with its ResultWrapper.
 */
package app.ui;

public interface ErrorListener {
    void onWarning(String text);

    void onError(String action, ResultWrapper returnObject);
}
