package app.ui;

/**
 * Callback set for a sequence of lifecycle events, plus one method that carries a text message.
 */
public interface StateListener3 {
    void start();
    void onPause();
    void onResume();
    void onStop();
    void onReset();
    void onRetry();
    void onFinish();
    void onCancel();
    void onMessage(String message);
    void onTimeout();
}
