/*
 * Playback control contract for transport, seeking and muting, plus the prepare, reset, release
 * and stop steps of a player's lifecycle.
 */
package app.ui;

public interface MediaPlayerControls {
    void fastForward();

    void mute();

    void pause();

    void rewind();

    void seekTo(int i, boolean enabled);

    void setMuted(boolean muted);

    void setPlaybackFlags(boolean first, boolean second);

    void skipNext();

    void skipPrevious();

    void start();

    void prepare();

    void prepareAsync();

    void release();

    void reset();

    void stop();
}
