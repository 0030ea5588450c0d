package app.ui;

/** The name some operators use for EmptySubscription. */
public final class GOQ extends EmptySubscription {

    private GOQ() {
    }
}
