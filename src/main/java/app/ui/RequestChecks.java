package app.ui;

/** The name some operators use for SubscriptionHelper. */
public final class RequestChecks extends SubscriptionHelper {

    private RequestChecks() {
    }
}
