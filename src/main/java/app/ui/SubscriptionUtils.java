package app.ui;

/** The name some operators use for SubscriptionHelper. */
public final class SubscriptionUtils extends SubscriptionHelper {

    private SubscriptionUtils() {
    }
}
