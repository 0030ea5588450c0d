package app.ui;

/** The name some operators use for EmptySubscription. */
public final class ImmediateSignals extends EmptySubscription {

    private ImmediateSignals() {
    }
}
