/*
 * Observer that keeps only the latest upstream value and sends it downstream on a fixed period.
 * onNext only stores the value. In onSubscribe, a periodic task is scheduled with both the initial
 * delay and the period equal to timeout. Each tick takes the value, clears it and emits it if one
 * was present. onError, onComplete and dispose cancel the timer, and a value stored since the last
 * tick is not emitted before completion.
 */
package app.ui;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class TimeoutObserver2<T> extends AtomicReference<T>
        implements Observer<T>, StateListener2, Runnable {
    private static final long VERSION_ID = -3517602651313910099L;
    public final Observer<? super T> downstream;
    public final long timeout;
    public final TimeUnit timeUnit;
    public final TimedExecutor scheduler;

    public StateListener2 upstream;

    public final AtomicReference<StateListener2> timer = new AtomicReference<StateListener2>();

    public TimeoutObserver2(Observer<? super T> actual, long delay, TimeUnit unit, TimedExecutor scheduler) {
        this.downstream = actual;
        this.timeout = delay;
        this.timeUnit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public void dispose() {
        // The timer is cancelled before the upstream is disposed, so no tick emits once dispose
        // has started.
        cancelTimer();
        upstream.dispose();
    }

    @Override
    public boolean isDisposed2() {
        return upstream.isDisposed2();
    }

    @Override
    public void onError(Throwable t) {
        cancelTimer();
        downstream.onError(t);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        if (DisposableHelper.validate(upstream, d)) {
            upstream = d;

            downstream.onSubscribe(this);

            StateListener2 ud = scheduler.schedulePeriodic(this, timeout, timeout, timeUnit);

            // replace stores the scheduled task's handle in timer, so cancelTimer can dispose it.
            DisposableHelper.replace(timer, ud);
        }
    }

    public void cancelTimer() {
        DisposableHelper.dispose(timer);
    }

    @Override
    public void run() {
        // getAndSet(null) emits each stored value at most once; a tick with no new value since the
        // previous one emits nothing.
        T v = getAndSet(null);
        if (v != null) {
            downstream.onNext(v);
        }
    }

    @Override
    public void onNext(T value) {
        // Overwrites any value not yet emitted: if a and b arrive within one period, only b is
        // sent.
        lazySet(value);
    }

    @Override
    public void onComplete() {
        cancelTimer();
        downstream.onComplete();
    }
}
