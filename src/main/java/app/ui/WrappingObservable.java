/*
 * Subscribes to the upstream source each time it is subscribed, wrapping the downstream observer
 * in a DelegatingSingleObserver.
 */
package app.ui;

public final class WrappingObservable<T> extends BaseObservable2<T, T> {
    public WrappingObservable(Source<T> source) {
        super(source);
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super T> observer) {
        this.source.subscribe(new DelegatingSingleObserver<>(observer));
    }
}
