/*
 * Observable that wraps each observer in a SafeSubscriber8. The wrapper is handed to the observer
 * through onSubscribe before the source is subscribed. Anything thrown by source.subscribe goes
 * through rethrowFatal and then reaches the wrapper's onError instead of propagating.
 */
package app.ui;

public final class SubscribingOperator extends ObservableBase {

    public final SubscribeSource source;


    public SubscribingOperator(SubscribeSource source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(CompletionObserver observer) {
        SafeSubscriber8 safe = new SafeSubscriber8(observer);
        observer.onSubscribe(safe);
        try {
            source.subscribe(safe);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            safe.onError(e);
        }
    }
}
