/*
 * Subscribes to the wrapped source, wrapping each subscriber in a SafeObserver3 first.
 */
package app.ui;

public final class WrappingObservable2<T> extends BaseObservable2<T, T> {
    public WrappingObservable2(Source<T> source) {
        super(source);
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super T> subscriber) {
        this.source.subscribe(new SafeObserver3<>(subscriber));
    }
}
