package app.ui;

/** The name some operators use for SubscriptionHelper. */
public final class SubscriptionGuard extends SubscriptionHelper {

    private SubscriptionGuard() {
    }
}
