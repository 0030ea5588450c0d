package app.ui;

/** The name some Observable operators give Subscription, a queue they can fuse with and dispose. */
public interface ValueQueue<T> extends Subscription<T> {
}
