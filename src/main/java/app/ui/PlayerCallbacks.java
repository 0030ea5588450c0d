package app.ui;

/** Presenter of the home screen (SessionPresenter), driven by HomeActivity. */
public interface PlayerCallbacks {
    boolean isPlaying();

    void stop();

    void pause();

    void onBuffering();

    void onReady();

    void onError(int error, String title, String message);

    void onEnded();

    void onTrackChanged(AccountDetail account, String text, boolean flag);

    void resume();

    void start();

    void release();

    // The toolbar's action button: the same step the toolbar's actions listener starts with pause().
    default void onButtonClicked() {
        pause();
    }
}
