package app.ui;

public interface PlaybackControl4 {
    void startPlayback();
    int getPosition();
    int getDuration();
    void seekToStart();
    void pausePlayback();
    boolean isPlaying();
    boolean isBuffering();
    boolean applyTrackSelection(int[] indices);
    void releasePlayer();
    void prepareMedia();
    boolean isReady();
    void stopPlayback();
    void setListener(ActivityCallbacks listener);
}
