/*
 * Feed item that stores the message in its author field and the read flag as its downloaded flag.
 */
package app.ui;

public class ErrorMessage extends FeedItem {
    public ErrorMessage(String message, boolean isRead) {
        setAuthor(message);
        setDownloaded(isRead);
    }
}
