package app.ui;

public interface PlayerEvents {
    public void onSeekBar(boolean fromUser, int progress, int max);
    public void onMenuOpen();
    public void onMenuClose();
    public void start();
    public void onProgress(int progress);
    public void onPause();
    public void onSkip();
    public void onSizeChanged(int width, int height, int color);

    void onMessage(String message);

    void onRetry();
    void onComplete();

    void onTitle(String title);
}
