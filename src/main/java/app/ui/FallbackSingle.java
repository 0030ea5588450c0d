/*
 * Observable that subscribes its source once for each downstream subscriber. Each subscriber is
 * wrapped in an ErrorFallbackObserver that is handed this instance, and this instance's public
 * fields carry the fallback function and the default value.
 */
package app.ui;

public final class FallbackSingle<T> extends Observable3<T> {
    public final Publisher3<? extends T> source;
    public final ThrowingFunction<? super Throwable, ? extends T> fallback;
    public final T defaultValue;

    public FallbackSingle(Publisher3<? extends T> source, ThrowingFunction<? super Throwable, ? extends T> fallback, T defaultValue) {
        this.source = source;
        this.fallback = fallback;
        this.defaultValue = defaultValue;
    }

    @Override // app.ui.Observable3
    protected void subscribeActual(ResultObserver<? super T> observer) {
        this.source.subscribe(new ErrorFallbackObserver(this, observer));
    }
}
