package app.ui;

/** The name some operators use for EmptySubscription. */
public final class EmptySignals extends EmptySubscription {

    private EmptySignals() {
    }
}
