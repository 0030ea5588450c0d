package app.ui;

public interface EventListener3 {
    void onEvent(DownloadResult result);
}
