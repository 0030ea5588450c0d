/*
 * Passes all signals unchanged to a downstream callback, but moves disposal of the upstream onto
 * the given TimedExecutor. The inherited reference holds the upstream until disposal swaps in
 * DISPOSED.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscriptionObserver2<T> extends AtomicReference<StateListener2>
        implements ResultCallback11<T>, StateListener2, Runnable {

    private static final long serialVersionUID = 3256698449646456986L;

    public final ResultCallback11<? super T> downstream;

    public final TimedExecutor scheduler;

    public StateListener2 upstream;

    public SubscriptionObserver2(ResultCallback11<? super T> actual, TimedExecutor scheduler) {
        this.downstream = actual;
        this.scheduler = scheduler;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // Only when setOnce succeeds is the downstream told of the subscription, with this object
        // as its handle.
        if (DisposableHelper.setOnce(this, d)) {
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T value) {
        downstream.onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }

    @Override
    public void dispose() {
        // getAndSet makes disposal happen once: only the caller that sees a value other than
        // DISPOSED schedules run, which then disposes the saved upstream.
        StateListener2 d = getAndSet(DisposableHelper.DISPOSED);
        if (d != DisposableHelper.DISPOSED) {
            this.upstream = d;
            scheduler.execute(this);
        }
    }

    @Override
    public boolean isDisposed2() {
        return DisposableHelper.isDisposed(get());
    }

    @Override
    public void run() {
        upstream.dispose();
    }
}
