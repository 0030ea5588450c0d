package app.ui;

/** The name some operators use for NotificationLite. */
public final class NotificationUtil extends NotificationLite {

    private NotificationUtil() {
    }
}
