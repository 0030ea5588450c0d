/*
 * Holds one throwable and, for each subscribing observer, passes it with that observer to
 * ErrorDispatcher2.dispatch.
 */
package app.ui;

public final class ErrorObservable2 extends ObservableBase {
    public final Throwable error;
    public ErrorObservable2(Throwable error) {
        this.error = error;
    }

    @Override
    protected void subscribeActual(CompletionObserver observer) {
        ErrorDispatcher2.dispatch(error, observer);
    }
}
