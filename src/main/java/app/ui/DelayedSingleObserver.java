/*
 * Stands between an upstream source and a downstream callback and holds back every terminal
 * signal: onSuccess, onError and onComplete store the outcome in fields and schedule this object
 * as a Runnable on the TimedExecutor after timeout in unit. When run fires, an error is delivered
 * first, then a non-null value, otherwise completion. The inherited AtomicReference slot holds the
 * upstream handle from onSubscribe and is later swapped for the scheduled task, so dispose and
 * isDisposed2 act on whichever one is current.
 */
package app.ui;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class DelayedSingleObserver<T> extends AtomicReference<StateListener2> implements ResultCallback11<T>, StateListener2, Runnable {
    private static final long serialVersionUID = 5566860102500855068L;

    public final ResultCallback11<? super T> downstream;

    public final long timeout;
    public final TimeUnit unit;
    public final TimedExecutor scheduler;

    public T value;
    public Throwable error;

    public DelayedSingleObserver(ResultCallback11<? super T> downstream, long timeout, TimeUnit unit, TimedExecutor scheduler) {
        this.downstream = downstream;
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
    }


    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed2() {
        return DisposableHelper.isDisposed(get());
    }


    @Override
    public void onError(Throwable e) {
        error = e;
        scheduleDelivery();
    }

    // Delivers the stored result to downstream after the configured delay.
    public void scheduleDelivery() {
        // Puts the scheduled task into the reference slot, so a dispose after a terminal signal
        // targets the pending delivery.
        DisposableHelper.replace(this, scheduler.schedule2(this, timeout, unit));
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // setOnce accepts only the first handle; downstream receives this observer as its handle,
        // so disposing goes through it.
        if (DisposableHelper.setOnce(this, d)) {
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T value) {
        this.value = value;
        scheduleDelivery();
    }


    @Override
    public void onComplete() {
        scheduleDelivery();
    }

    @Override
    public void run() {
        Throwable ex = error;
        if (ex != null) {
            downstream.onError(ex);
        } else {
            T v = value;
            // A null value here means onComplete arrived without onSuccess, so completion is
            // forwarded.
            if (v != null) {
                downstream.onSuccess(v);
            } else {
                downstream.onComplete();
            }
        }
    }
}
