package app.ui;

public interface NetworkCallback {

    void onInfo(String tag, String message);

    void onDebug(int viewId, String tag, String message);

    void onWarning(int failureCount, String tag, String message);

    void start();


}
