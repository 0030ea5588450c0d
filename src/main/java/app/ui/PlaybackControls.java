package app.ui;

public interface PlaybackControls {
    void start();

    void setTitle(String title);

    void setFullscreen(boolean fullscreen);

    void setMuted(boolean value);

    void setPosition(int position);

    void updateProgress(int progress, boolean complete);

    void reportError(String title, String message, String closeMessage, String stream);
}
