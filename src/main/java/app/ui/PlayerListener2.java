/*
 * Receives player events about the current item, its title texts, and playback state changes such
 * as buffering, pausing or ending.
 */
package app.ui;

public interface PlayerListener2 {
    void onTrackStarted(CampaignOption item);
    void onTrackChanged(CampaignOption item);

    void onTitle(String title);
    void onSubtitle(String subTitle);

    void onBuffering();
    void onSeekComplete();
    void start();
    void onPaused();
    void onIdle();
    void onEnded();
    void onLoadingChanged(boolean isLoading);

}
