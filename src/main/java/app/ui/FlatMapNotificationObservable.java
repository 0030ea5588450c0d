/*
 * Turns each signal of a source, whether an item, an error or completion, into a new Source
 * through its own mapper or supplier, work that FlatMapObserver carries out. Every subscription
 * wraps the downstream callback in a fresh FlatMapObserver, while the three functions are held
 * once and shared by all subscriptions.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class FlatMapNotificationObservable<T, R> extends
    BaseObservable2<T, R> {
    public final ThrowingFunction<? super T, ? extends Source<? extends R>> onNextMapper;
    public final ThrowingFunction<? super Throwable, ? extends Source<? extends R>> onErrorMapper;
    public final Callable<? extends Source<? extends R>> onCompleteSupplier;

    public FlatMapNotificationObservable(final Source<T> source,
        final ThrowingFunction<? super T, ? extends Source<? extends R>> onNextMapper,
        final ThrowingFunction<? super Throwable, ? extends Source<? extends R>> onErrorMapper,
        final Callable<? extends Source<? extends R>> onCompleteSupplier) {
        super(source);
        this.onNextMapper = onNextMapper;
        this.onErrorMapper = onErrorMapper;
        this.onCompleteSupplier = onCompleteSupplier;
    }

    @Override
    protected void subscribeActual(final ResultCallback11<? super R> t) {
        this.source.subscribe(new FlatMapObserver<>(t,
            this.onNextMapper, this.onErrorMapper, this.onCompleteSupplier));
    }
}
