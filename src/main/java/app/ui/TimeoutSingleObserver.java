/*
 * Wraps a single-result observer with a timeout. The upstream handle sits in this object's own
 * atomic reference, and whichever of a result, an error, completion, a timeout or disposal first
 * swaps it to DISPOSED decides the outcome. The normal results also cancel the timeout subscriber.
 * A timeout either errors downstream with TimeoutException or hands the downstream to a fallback
 * source. Errors that arrive after the outcome is settled go to ErrorReporter2.
 */
package app.ui;

import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class TimeoutSingleObserver<T, U> extends AtomicReference<StateListener2> implements ResultCallback11<T>, StateListener2 {

    private static final long serialVersionUID = -5955289211445418871L;

    public final ResultCallback11<? super T> downstream;

    public final CompletionSubscriber4<T, U> timeoutObserver;

    public final ResultObserver3<T> fallbackObserver;

    public final Source<? extends T> fallbackSource;

    public TimeoutSingleObserver(final ResultCallback11<? super T> downstream, final Source<? extends T> other) {
        this.downstream = downstream;
        this.timeoutObserver = new CompletionSubscriber4<T, U>(this);
        this.fallbackSource = other;
        // The fallback observer exists only when a fallback source is given, and it feeds the same
        // downstream.
        this.fallbackObserver = other != null ? new ResultObserver3<T>(downstream) : null;
    }

    @Override
    public void onSubscribe(final StateListener2 d) {
        DisposableHelper.set(this, d);
    }

    @Override
    public void onSuccess(final T t) {
        SubscriptionHelper.cancel(timeoutObserver);
        // getAndSet makes the swap atomic, so only the first terminal call reaches downstream; a
        // late success or completion is dropped.
        if (getAndSet(DisposableHelper.DISPOSED) != DisposableHelper.DISPOSED) {
            downstream.onSuccess(t);
        }
    }

    @Override
    public void onError(final Throwable e) {
        SubscriptionHelper.cancel(timeoutObserver);
        if (getAndSet(DisposableHelper.DISPOSED) != DisposableHelper.DISPOSED) {
            downstream.onError(e);
        } else {
            ErrorReporter2.report(e);
        }
    }

    @Override
    public void onComplete() {
        SubscriptionHelper.cancel(timeoutObserver);
        if (getAndSet(DisposableHelper.DISPOSED) != DisposableHelper.DISPOSED) {
            downstream.onComplete();
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
        SubscriptionHelper.cancel(timeoutObserver);
        if (fallbackObserver != null) {
            DisposableHelper.dispose(fallbackObserver);
        }
    }

    @Override
    public boolean isDisposed2() {
        return DisposableHelper.isDisposed(get());
    }

    public void fail(Throwable ex) {
        if (DisposableHelper.dispose(this)) {
            downstream.onError(ex);
        } else {
            ErrorReporter2.report(ex);
        }
    }

    public void onTimeout() {
        // Only a timeout that wins the dispose race acts; with no fallback, the downstream gets a
        // new TimeoutException.
        if (DisposableHelper.dispose(this)) {
            if (fallbackSource == null) {
                downstream.onError(new TimeoutException());
            } else {
                fallbackSource.subscribe(fallbackObserver);
            }
        }
    }
}
