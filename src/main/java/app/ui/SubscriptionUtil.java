package app.ui;

/** The name some operators use for SubscriptionHelper. */
public final class SubscriptionUtil extends SubscriptionHelper {

    private SubscriptionUtil() {
    }
}
