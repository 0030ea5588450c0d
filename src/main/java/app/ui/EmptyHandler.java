package app.ui;

/**
 * Only hands the observer its subscription; no further signal follows.
 */
public final class EmptyHandler extends ObservableBase {
    public static final ObservableBase INSTANCE = new EmptyHandler();
    private EmptyHandler() {
    }
    @Override
    protected void subscribeActual(CompletionObserver observer) {
        observer.onSubscribe(EmptySubscription.INSTANCE);
    }
}
