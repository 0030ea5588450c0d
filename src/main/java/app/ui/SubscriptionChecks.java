package app.ui;

/** The name some operators use for SubscriptionHelper. */
public final class SubscriptionChecks extends SubscriptionHelper {

    private SubscriptionChecks() {
    }
}
