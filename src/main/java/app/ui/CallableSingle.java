/*
 * Builds a stream per subscription: a callable supplies an upstream observable, a mapper turns it
 * into a source, and both are wired to one wrapped observer.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class CallableSingle extends Observable {
    public final Callable callable;
    public final ThrowingFunction mapper;

    public CallableSingle(Callable callable, ThrowingFunction mapper) {
        this.callable = callable;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(Observer observer) {
        ObservableBase2 observable;
        Source2 source;
        try {
            observable = (ObservableBase2) callable.call();
            source = (Source2) mapper.apply(observable);
        } catch (Throwable error) {
            // Any error from the callable or mapper first passes through rethrowFatal and then
            // goes to the observer through the dispatcher; returning here leaves both source and
            // observable unsubscribed.
            ExceptionUtils.rethrowFatal(error);
            ErrorDispatcher2.dispatch(error, observer);
            return;
        }
        SafeObserver safeObserver = new SafeObserver(observer);
        // The source receives the wrapped observer first. Only then is the upstream observable
        // started, with a consumer that holds this operator and that same wrapper.
        source.subscribe(safeObserver);
        observable.subscribeActual(new SubscriptionConsumer(this, safeObserver));
    }
}
