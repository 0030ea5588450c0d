package app.ui;

/** The name some operators use for NotificationLite. */
public final class CompletionMarker extends NotificationLite {

    private CompletionMarker() {
    }
}
