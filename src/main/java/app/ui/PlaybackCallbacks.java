/*
 * Declares four playback lifecycle commands: start, pause, stop and release.
 */
package app.ui;

public interface PlaybackCallbacks {
    void stop();
    void release();
    void pause();
    void start();
}
