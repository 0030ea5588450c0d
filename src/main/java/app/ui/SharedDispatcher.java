/*
 * One shared ObservableBase instance that passes every subscriber straight to
 * ErrorDispatcher2.complete.
 */
package app.ui;

public final class SharedDispatcher extends ObservableBase {

    public static final ObservableBase INSTANCE = new SharedDispatcher();

    private SharedDispatcher()
    {
        // to prevent other instantiation
    }

    @Override
    public void subscribeActual(CompletionObserver clobSubscriber) {
        ErrorDispatcher2.complete(clobSubscriber);
    }
}
