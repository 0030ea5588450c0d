/*
 * Contract for a playback view: commands for media (start, seek, mute, track changes), queries for
 * state, hooks for player events such as buffering and completion, and setters for controls,
 * subtitles and the listener. Only cleanUpFolder has a body.
 */
package app.ui;

import java.io.File;
import java.util.ArrayList;

public interface PlaybackControls2 {
    void onVisibilityChanged(boolean hidden, boolean scrolledDown, int pageState, ArrayList<SearchRequest> sections);

    void clearCache();

    void configure(AccountList accountList, boolean autoPlay, boolean showControls, boolean muted, boolean looping);

    void dismissDialog();

    void fastForward();

    boolean hasSubtitles();

    void hideControls();

    void hideLoading();

    boolean isFullscreen();

    boolean isMuted();

    boolean isPlaying();

    void loadUrl(String url);

    void mute();

    void nextTrack();

    void onBuffering();

    void onCompletion();

    void onSeekComplete();

    void pauseAfterCall();

    void previousTrack();

    void refreshUi();

    void release();

    void resetState();

    void restart();

    void rewind();

    void saveFile(File file);

    // The home tab's cleanup task names it so; saveFile deletes each file of the folder through the view.
    default void cleanUpFolder(File folder) {
        // Has no behaviour of its own, so an implementation's saveFile decides what happens to the
        // folder.
        saveFile(folder);
    }

    void seekToStart();

    void setBuffering(boolean buffering, boolean showProgress);

    void setControlsEnabled(boolean enabled, boolean animate);

    void setFullscreen(boolean fullscreen);

    void setListener(ResultLists resultLists);

    void setLooping(boolean looping);

    void setSubtitlesVisible(boolean visible, boolean animate);

    void setTitle(String title);

    void showControls();

    void showError();

    void showLoading();

    void start();

    void stopPlayback();

    void toggleFullscreen();

    void updateProgress();
}
