/*
 * Defines callbacks for a player's session, quality, buffering, seek, track, caption, error and
 * bitrate events. isMuted is the only query; every other method returns void and just receives an
 * event.
 */
package app.ui;

public interface PlaybackEventSink {

    void onSessionOpened(String sessionId, String assetId, String title, String format, String drmScheme);

    void onQualityChanged(String resolution);

    void onBufferStarted(String reason);

    boolean isMuted();

    void onTrackSelected(String trackInfo);

    void onSeekRequested(String positionTime);

    void onPlaybackResumed(String title);

    void onStateChanged(boolean autoPlay, String sourceUrl, boolean playWhenReady, boolean isPlaying);

    void onErrorCode(int errorCode, String errorMessage);

    void onBitrateSamples(int currentQuality, int[] samples, int maxSamples);

    void onSourceLoaded(String drmScheme);

    void onPlaybackEnded();

    void onPlaybackPaused();

    void onCaptionChanged(String captionInfo);
}
