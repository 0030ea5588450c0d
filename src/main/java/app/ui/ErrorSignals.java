package app.ui;

/** The name some operators use for EmptySubscription. */
public final class ErrorSignals extends EmptySubscription {

    private ErrorSignals() {
    }
}
