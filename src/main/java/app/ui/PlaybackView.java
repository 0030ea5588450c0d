package app.ui;

import java.util.List;

public interface PlaybackView {

    void showDetails(Album audio_info);

    void loadChapter(int chapter_idx, Album audio_info);

    void updateTrackState(int chapter_idx, int index, int duration, Album audio_info,
                          List<ServiceInfo> audio_list, String current_title,
                          boolean has_playback_started, boolean current_track_updated);

    void setSeekEnabled(boolean x);

    void resetProgress();

    int indexOfTrack(String target_track);

    void start();

    void hideControls();

    void setControlsLocked(boolean isLocked, boolean isUnlocked);

    void release();
}
