/*
 * Playback control contract: implementations prepare, start, pause, seek, loop, mute, toggle
 * controls and release a player.
 */
package app.ui;

public interface Player {
    void reset();
    void seekTo(int adjustedPosMs, boolean positionChangedFromExternal);
    void prepare();
    void start();
    void stop();
    void seekToStart();
    void setLooping(boolean looping, boolean shouldLooping);
    void setMuted(boolean muted);
    void showControls();
    void hideControls();
    void resume();
    void finish();
    void release();
    void rewind();
    void mute();
    void pause();
}
