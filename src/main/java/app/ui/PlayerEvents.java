package app.ui;

public interface PlayerEvents {
    public void handleScroll(boolean canScrollDown, int dx, int dy);
    public void onBackClicked();
    public void onClearClicked();
    public void start();
    public void onItemClicked(int position);
    public void onPause();
    public void onSkip();
    public void onSizeChanged(int width, int height, int color);

    void onMessage(String message);

    void refresh();
    void onComplete();

    void onTitle(String title);
}
