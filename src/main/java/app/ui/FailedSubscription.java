package app.ui;

/** The name some operators use for EmptySubscription. */
public final class FailedSubscription extends EmptySubscription {

    private FailedSubscription() {
    }
}
