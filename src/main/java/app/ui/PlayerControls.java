/*
 * Declares start, seek by offset, stop and release operations for playback.
 */
package app.ui;

public interface PlayerControls {

    void start();

    void seekTo(int offset);

    void stopPlayback();

    void release();
}
