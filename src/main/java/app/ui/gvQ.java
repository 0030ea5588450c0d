package app.ui;

/** The short name some operators still use for NotificationLite. */
public final class gvQ extends NotificationLite {

    private gvQ() {
    }
}
