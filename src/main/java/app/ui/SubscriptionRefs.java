package app.ui;

/** The name some operators use for SubscriptionHelper. */
public final class SubscriptionRefs extends SubscriptionHelper {

    private SubscriptionRefs() {
    }
}
