package app.ui;

public interface ClientCallbacks4 {
    void finish();

    void setOption(String key, boolean value);

    void putAt(int index, FeedItem item);

    void setVisible(boolean visible);

    void start();
}
