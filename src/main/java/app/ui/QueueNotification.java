package app.ui;

/** The name some operators use for NotificationLite. */
public final class QueueNotification extends NotificationLite {

    private QueueNotification() {
    }
}
