/*
 * Callback pair: onConnected receives a ResultWrapper, and onMessage receives a message text
 * together with its ResultWrapper.
 */
package app.ui;

public interface ConnectionListener {

    void onConnected(ResultWrapper result);

    void onMessage(String message, ResultWrapper result);
}
