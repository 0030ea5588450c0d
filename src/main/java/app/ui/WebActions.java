package app.ui;

public interface WebActions {
    void start();

    void setProgress(int i);

    void setCancelable(boolean cancelable);

    void onValue(Boolean result);

    void onResult(boolean aPpForceLogin, Boolean aCanGoBack);
}
