package app.ui;

/** The name some subscribers use for EmptySubscription. */
public final class SubscriberErrors extends EmptySubscription {

    private SubscriberErrors() {
    }

    public static void signalError(Throwable e, Subscriber2<?> subscriber) {
        error(e, subscriber);
    }
}
