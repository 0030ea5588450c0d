/*
 * Contract through which media playback lifecycle steps, user actions, screen views and errors are
 * reported, together with the autoplay and repeat settings; it extends ResultCallback25.
 */
package app.ui;

public interface Tracker<T> extends ResultCallback25<T> {
    void trackBuffer();

    void trackClose();

    void trackComplete();

    void trackError(String errorPayload);

    void trackEvent(String eventObject, String action, String value);

    void trackEventPair(String assetType, String playerId);

    void trackPause();

    void trackReplay();

    void trackResume();

    void trackScreen(String screenName, String assetId);

    void trackSelection(String eventName);

    void trackSkip();

    void trackStart();

    void trackStop();

    void setAutoplay(boolean autoplay);

    void setRepeat(boolean isRepeat);
}
