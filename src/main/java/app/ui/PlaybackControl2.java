/*
 * Declares the controls of a player (start, pause, stop, seek, looping, mute, bounds and
 * lifecycle) along with default handlers that each map onto one of those controls. onButtonClick
 * and handleAction release, onActionClicked prepares, onPrimaryButtonClicked resets and setShowAll
 * sets looping.
 */
package app.ui;

public interface PlaybackControl2 {

    int getCurrentPosition();

    void pause();

    void stop();

    void setLooping(Boolean looping);

    void release();

    void reset();

    void prepare();

    void seekTo(long milliseconds);

    long getDuration();

    void setMuted(boolean isMuted);

    void start();

    void setBounds(int w, int x, int y);

    // The fundraising-page buttons: edit (header action and edit button), view, share, show more.
    default void onButtonClick() {
        release();
    }

    default void handleAction() {
        release();
    }

    default void onActionClicked() {
        prepare();
    }

    default void onPrimaryButtonClicked() {
        reset();
    }

    default void setShowAll(boolean showAll) {
        // The primitive flag is autoboxed to the Boolean that setLooping takes.
        setLooping(showAll);
    }
}
