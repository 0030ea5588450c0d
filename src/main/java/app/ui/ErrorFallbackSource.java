package app.ui;

/**
 * Wraps a source so that each subscriber is connected through a DoOnSuccessObserver. That observer
 * is given this operator, which carries the onError bi-consumer, together with the downstream
 * observer.
 */
public final class ErrorFallbackSource<T> extends AbstractObservable<T> {

    public final Publisher3<T> source;

    public final ThrowingBiConsumer<? super T, ? super Throwable> onError;

    public ErrorFallbackSource(Publisher3<T> source, ThrowingBiConsumer<? super T, ? super Throwable> onError) {
        this.source = source;
        this.onError = onError;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super T> observer) {
        source.subscribe(new DoOnSuccessObserver(this, observer));
    }
}
