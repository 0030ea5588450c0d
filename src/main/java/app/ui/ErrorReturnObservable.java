/*
 * Operator that wraps each new subscriber: subscribeActual creates an OnErrorReturnSubscriber
 * around the downstream, gives it the fallback function and subscribes it to the source.
 */
package app.ui;

public final class ErrorReturnObservable<T> extends BaseObservable2<T, T> {

    public final ThrowingFunction<? super Throwable, ? extends T> fallbackFunction;

    public ErrorReturnObservable(Source<T> source,
                                 ThrowingFunction<? super Throwable, ? extends T> fallbackFunction) {
        super(source);
        this.fallbackFunction = fallbackFunction;
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super T> downstream) {
        super.source.subscribe(new OnErrorReturnSubscriber<T>(downstream, fallbackFunction));
    }
}
