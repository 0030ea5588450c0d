package app.ui;

public interface MediaControlView extends ResultCallback25<MediaController> {
    public void showLoading();
    public void showMessage(String message, boolean showRefresh);
    public void hideControls();
    public void showControls();
    public void setFullscreen(boolean b);
    public void hideLoading();

    void onPlayPause();

    void resetPlayer();

    void showError();
}
