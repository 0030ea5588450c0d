package app.ui;

public interface PlaybackControl {

    void setRepeat(boolean enabled);

    String getStatus();

    void seekTo(int sessionId, boolean f);

    void setTitle(String title);

    void showError();

    void onBackPressed();

    void start();

    void setProgress(int progress);
}
