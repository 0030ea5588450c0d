/*
 * Contract for controlling media playback, seeking, release and back-button handling.
 */
package app.ui;

public interface PlayerControls2 {
    public void start();
    public void pause();
    public void resume();
    public void seekTo(int time);
    public boolean isPlaying();
    public void release();
    public void onBackPressed();
}
