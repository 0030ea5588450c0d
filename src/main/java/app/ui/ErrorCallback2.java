package app.ui;

// Answer to ApiClient4.loadSettings, as NavigationPresenter hands it on.
public interface ErrorCallback2 {
    void onTransferRequested(String str, ResultWrapper resultWrapper);

    void onTransferCompleted(String str);
}
