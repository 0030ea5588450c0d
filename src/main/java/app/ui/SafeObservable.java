/*
 * Observable that wraps each observer in an AtomicSubscriber, hands it to the observer, then
 * subscribes it to the source, turning a throw from subscribe into an onError.
 */
package app.ui;

public final class SafeObservable<T> extends Observable3<T> {
    public final ObservableSource<T> source;

    public SafeObservable(ObservableSource<T> observableSource) {
        this.source = observableSource;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super T> observer) {
        AtomicSubscriber atomicSubscriber = new AtomicSubscriber<>(observer);
        // onSubscribe comes first so the observer holds the subscriber before the source is
        // subscribed.
        observer.onSubscribe(atomicSubscriber);
        try {
            this.source.subscribe(atomicSubscriber);
        } catch (Throwable th) {
            // rethrowFatal sees the throwable first; onError is reached only if that call returns.
            ExceptionUtils.rethrowFatal(th);
            atomicSubscriber.onError(th);
        }
    }
}
