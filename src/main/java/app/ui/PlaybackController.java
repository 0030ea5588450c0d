package app.ui;

/**
 * Receives a Boolean result and start, pause and resume controls.
 */
public interface PlaybackController {
    void onResult(Boolean value);

    void pause();

    void resume();

    void start();
}
