package app.ui;

public interface ScreenContract2 extends Marker19 {

    void hideProgress();

    void showError(int message);

    void onRetry();

    void dismissDialog();

    void start();

    void showProgress();

    // What the policy page's web client reports: a failed load ends the screen, a loaded page
    // closes the loading dialog after a short delay.
    default void onLoadFailed() {
        hideProgress();
    }

    default void onReceivedError() {
        onRetry();
    }

    default void onPageLoaded() {
        dismissDialog();
    }
}
