/*
 * Subscribes each incoming observer to the wrapped source, wrapping it in a new SerializedObserver
 * for every subscription.
 */
package app.ui;

public final class ForwardingObservable<T> extends AbstractSource<T, T> {
    public ForwardingObservable(Observable<T> source) {
        super(source);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new SerializedObserver<T>(observer));
    }
}
