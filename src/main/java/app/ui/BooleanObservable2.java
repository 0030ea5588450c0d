/*
 * Wraps an upstream source so that each subscriber receives its Boolean results through an
 * ObserverWrapper2.
 */
package app.ui;

public final class BooleanObservable2<T> extends BaseObservable2<T, Boolean> {
    public BooleanObservable2(final Source<T> upstream) {
        super(upstream);
    }

    @Override
    protected void subscribeActual(final ResultCallback11<? super Boolean> observer) {
        source.subscribe(new ObserverWrapper2<>(observer));
    }
}
