/*
 * Declares five callbacks for start, clicks, cancelability and boolean results.
 */
package app.ui;

public interface WebActions {
    void start();

    void onViewClicked(int viewId);

    void setCancelable(boolean cancelable);

    void onValue(Boolean result);

    void onResult(boolean aPpForceLogin, Boolean aCanGoBack);
}
