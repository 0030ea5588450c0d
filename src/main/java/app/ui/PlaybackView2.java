package app.ui;

public interface PlaybackView2 extends ResultCallback25<SessionController2> {
    boolean isPlaying();

    void onPrepared();

    void hideProgress();

    void onResume();

    void bindPlayer(ContactInfo input);

    void releasePlayer();

    void setSource(ConfigBlock source);

    void setTitle(String title);

    void showProgress();

    void setMuted(boolean muted);

    void onStop();
}
