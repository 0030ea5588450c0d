package app.ui;

/** The name SubscriptionArbiter uses for SubscriptionHelper's request checks. */
public final class RequestValidation extends SubscriptionHelper {

    private RequestValidation() {
    }
}
