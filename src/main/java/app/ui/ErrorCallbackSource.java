/*
 * Wraps a source so each subscriber is attached to it through a ConsumerObserver2 built from that
 * subscriber and the error handler.
 */
package app.ui;

public final class ErrorCallbackSource<T> extends BaseObservable2<T, T> {

    public final ThrowingBiConsumer<? super T, ? super Throwable> errorHandler;

    public ErrorCallbackSource(final Source<T> source, final ThrowingBiConsumer<? super T, ? super Throwable> errorHandler) {
        super(source);
        this.errorHandler = errorHandler;
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super T> observer) {
        this.source.subscribe(new ConsumerObserver2<T>(observer, this.errorHandler));
    }

}
