package app.ui;

/** The name some operators use for EmptySubscription. */
public final class EmptyListener extends EmptySubscription {

    private EmptyListener() {
    }
}
