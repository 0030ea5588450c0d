/*
 * Declares only display operations, each returning void, so a presenter can switch between
 * loading, retry, error, list and content states and enable or disable buttons without knowing the
 * screen implementation.
 */
package app.ui;

// The fingerprint settings screen as its presenter (SecureScreen) drives it.
public interface FingerprintSettingsView extends ResultCallback25<ViewCallbacks3> {

    void showLoading();

    void hideLoading();

    void showEmptyState();

    void showMessage(String msg);

    void showRetry();

    void hideRetry();

    void showBusinessList();

    void hideBusinessList();

    void setRefreshing(boolean refreshing);

    void finishView();

    void showError();

    void hideError();

    void showContent();

    void enableButtons();

    void disableButtons();

    void showNetworkError();

    void dismissDialog();

}
