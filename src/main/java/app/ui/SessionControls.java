package app.ui;

public interface SessionControls {
    void showMessage(String msg);
    void pause();
    void showWarning(String msg);
    void setSubtitle(String msg);
    void setMuted(boolean muted);
    void stop();
    void onProgress(Long current, String pattern);
    void start();
    void release();

    // The amount rows report a changed amount the same way the text watcher does.
    default void updateAmount(Long key, String amount) {
        onProgress(key, amount);
    }

    // Tapping the message area opens the description editor, as pause() does.
    default void onActionClicked() {
        pause();
    }
}
