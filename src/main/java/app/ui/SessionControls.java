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
}
