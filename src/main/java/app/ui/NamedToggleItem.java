package app.ui;

public class NamedToggleItem extends FeedItem implements Marker36 {

    public NamedToggleItem(String message, boolean retry) {
        setAuthor(message);
        setDownloaded(retry);
    }
}
