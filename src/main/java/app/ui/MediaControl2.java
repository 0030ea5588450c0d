package app.ui;

/**
 * Playback controls: start, mute or unmute, and seek to a position.
 */
public interface MediaControl2 {
    void start();
    void setMuted(Boolean requestApi);
    void seekTo(int currentPosition);
}
