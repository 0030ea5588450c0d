/*
 * Subscribes to its source with an ErrorFallbackObserver2 that wraps the downstream observer
 * together with fallbackFunction, the mapping from an upstream Throwable to a replacement item.
 */
package app.ui;

public final class OnErrorReturnOperator<T> extends AbstractFlowable<T, T> {
    public final ThrowingFunction<? super Throwable, ? extends T> fallbackFunction;

    public OnErrorReturnOperator(Source2<T> source, ThrowingFunction<? super Throwable, ? extends T> fallbackFunction) {
        super(source);
        this.fallbackFunction = fallbackFunction;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        super.source.subscribe(new ErrorFallbackObserver2<>(observer, this.fallbackFunction));
    }
}
