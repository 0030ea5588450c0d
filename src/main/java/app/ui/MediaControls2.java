package app.ui;

public interface MediaControls2 {
    void hideControls();

    void pause();

    void play();

    void release();

    void seekBackward();

    void seekForward();

    void setFullscreen(boolean z);

    void showControls();

    void start();

    void stop();
}
