/*
 * Contract to start, pause, stop and seek playback to a position in milliseconds.
 */
package app.ui;

public interface PlaybackControl5 {

    void seekTo(int positionInMs);

    void pause();

    void stop();

    void start();
}
