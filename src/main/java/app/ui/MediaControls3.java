/*
 * Contract for a playback controller. It exposes the playback state, toggles the controls and
 * audio settings, and moves within or between tracks.
 */
package app.ui;

public interface MediaControls3 extends ResultCallback25<Listener5> {
    LabeledInputLayout getPlaybackState();
    void setPlaybackState(LabeledInputLayout state, boolean playWhenReady);

    boolean isPlaying();

    void showControls();
    void hideControls();

    void setLooping(boolean on);
    void setVolume(int volume);
    void setMuted(boolean on);

    void seekTo(int progress, int duration);
    void resumePlayback();
    void stopPlayback();

    void skipPrevious();
    void skipNext();
}
