package app.ui;

/** The name some subscribers use for ErrorReporter2. */
public final class SubscriberErrors extends ErrorReporter2 {

    private SubscriberErrors() {
    }

    public static void signalError(Throwable error) {
        report(error);
    }
}
