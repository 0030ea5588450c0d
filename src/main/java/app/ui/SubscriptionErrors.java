package app.ui;

/** The name some operators use for EmptySubscription. */
public final class SubscriptionErrors extends EmptySubscription {

    private SubscriptionErrors() {
    }
}
