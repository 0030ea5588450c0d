package app.ui;

/**
 * Minimal playback control: start playback, or seek to a position in milliseconds.
 */
public interface Player3 {

    void start();

    void seekTo(int positionMs);
}
