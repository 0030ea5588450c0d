/*
 * Callback contract for a payload with its wrapper and filter string, plus a status text.
 */
package app.ui;

public interface StringResultListener {
    void onDataReceived(String payload, ResultWrapper wrapper, String filter);
    void onStatus(String status);
}
