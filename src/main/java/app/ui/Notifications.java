package app.ui;

/** The name some operators use for NotificationLite. */
public final class Notifications extends NotificationLite {

    private Notifications() {
    }
}
