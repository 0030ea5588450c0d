package app.ui;

public interface LoadingCallback extends ResultCallback25<NetworkCallback>{
    void showLoading();
    void hideLoading();
    void showRetry();
    void clearError();
    void showMessage(String message);
}
