package app.ui;

/** The name some operators use for NotificationLite. */
public final class NotificationCodec extends NotificationLite {

    private NotificationCodec() {
    }
}
