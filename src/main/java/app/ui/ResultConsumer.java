/*
 * Waits for a single-result source to finish by value, error or completion, then subscribes the
 * given Publisher2 with a SingleResultSubscriber. That subscriber carries any stored value or
 * error on to the actual callback. The downstream receives this object as its disposable.
 * Disposing disposes the upstream and cancels the inner subscriber, and isDisposed2 reports that
 * cancellation.
 */
package app.ui;

public final class ResultConsumer<T, U> implements ResultCallback11<T>, StateListener2 {
    
    public final SingleResultSubscriber<T> resultSubscriber;
    public final Publisher2<U> source;
    public StateListener2 upstream;

    public ResultConsumer(ResultCallback11<? super T> actual, Publisher2<U> other) {
        this.resultSubscriber = new SingleResultSubscriber<>(actual);
        this.source = other;
    }

    @Override
    public void dispose() {
        upstream.dispose();
        upstream = DisposableHelper.DISPOSED;
        SubscriptionHelper.cancel(resultSubscriber);
    }

    @Override
    public boolean isDisposed2() {
        return SubscriptionHelper.isCancelled(resultSubscriber.get());
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        if (DisposableHelper.validate(upstream, d)) {
            upstream = d;
            resultSubscriber.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T t) {
        upstream = DisposableHelper.DISPOSED;
        // The value, like the error below, is stored before dispatch so the subscriber holds it
        // when the second source signals.
        resultSubscriber.value = t;
        dispatch();
    }

    @Override
    public void onError(Throwable e) {
        upstream = DisposableHelper.DISPOSED;
        resultSubscriber.error = e;
        dispatch();
    }

    @Override
    public void onComplete() {
        upstream = DisposableHelper.DISPOSED;
        dispatch();
    }

    public void dispatch() {
        source.subscribe(resultSubscriber);
    }
}
