package app.ui;

/** The short name some operators still use for SubscriptionHelper. */
public final class nmQ extends SubscriptionHelper {

    private nmQ() {
    }
}
