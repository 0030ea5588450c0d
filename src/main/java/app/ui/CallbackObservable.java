/*
 * Pairs an upstream source with seven optional-looking callbacks for subscription, each item,
 * error, completion, after-termination and disposal. On subscription it wraps the downstream
 * observer in a ScopedObserver that gets both the observer and this instance, so those callbacks
 * are read from these fields while the stream runs.
 */
package app.ui;

public final class CallbackObservable<T> extends BaseObservable2<T, T> {
    public final ThrowingRunnable onAfterTerminate;
    public final ThrowingRunnable onComplete;
    public final ThrowingRunnable onDispose;
    public final ThrowingConsumer<? super Throwable> onError;
    public final ThrowingConsumer<? super T> onNext;
    public final ThrowingConsumer<? super StateListener2> onSubscribe;

    public CallbackObservable(Source<T> source, ThrowingConsumer<? super StateListener2> onSubscribe, ThrowingConsumer<? super T> onNext, ThrowingConsumer<? super Throwable> onError, ThrowingRunnable onComplete, ThrowingRunnable onAfterTerminate, ThrowingRunnable onDispose) {
        super(source);
        this.onSubscribe = onSubscribe;
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onAfterTerminate = onAfterTerminate;
        this.onDispose = onDispose;
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super T> observer) {
        // A fresh wrapper is made for every subscription, so subscribers share only the callback
        // fields, never per-subscription state.
        super.source.subscribe(new ScopedObserver<>(observer, this));
    }
}
