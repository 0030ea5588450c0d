/*
 * Interface a player implements so callers can start, pause, seek, reset and release it.
 */
package app.ui;

public interface PlaybackControl3 {
    void pause();

    void release();

    void seekTo(int time, int cur, int count);

    void start();

    void reset();
}
