package app.ui;

/** The name some operators use for SubscriptionHelper. */
public final class SubscriptionValidator extends SubscriptionHelper {

    private SubscriptionValidator() {
    }
}
