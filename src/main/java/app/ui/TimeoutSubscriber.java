/*
 * Observer that passes events downstream and restarts a timeout after subscribing and after each
 * item. The inherited AtomicReference holds the pending timer's handle. scheduleTimeout disposes
 * that handle and schedules a new TimeoutRunnable3 carrying the current emission count. A
 * completion or error sets done, disposes the scheduler, timer and upstream, and then signals
 * downstream; an error arriving after that goes to ErrorReporter2 instead.
 */
package app.ui;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class TimeoutSubscriber<T> extends AtomicReference<StateListener2> implements Observer<T>, StateListener2 {

    private static final long SERIAL_VERSION_ID = -8387234228317808253L;
    public final AbstractScheduler scheduler;

    public final TimeUnit unit;

    public final long timeout;

    public final Observer<? super T> downstream;
    public StateListener2 upstream;

    /**
     * Starts at 0, and each onNext raises it by one before scheduling. The first timer uses 0, and
     * the first item's timer uses 1.
     */
    public volatile long emitCount;
    /**
     * Set by onError and onComplete. Once set, later items and completions are ignored.
     */
    public volatile boolean done;

    public TimeoutSubscriber(Observer<? super T> actual, long timeout, TimeUnit unit,
                             AbstractScheduler scheduler) {
        this.downstream = actual;
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public void dispose() {
        scheduler.dispose();
        DisposableHelper.dispose(this);
        upstream.dispose();
    }

    @Override
    public boolean isDisposed2() {
        return DisposableHelper.isDisposed(get());
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            ErrorReporter2.report(t);
            return;
        }
        done = true;
        dispose();
        downstream.onError(t);
    }

    @Override
    public void onSubscribe(StateListener2 listener) {
        // Upstream is kept only if validate accepts it. Downstream receives this object before the
        // first timer starts.
        if (DisposableHelper.validate(upstream, listener)) {
            upstream = listener;
            downstream.onSubscribe(this);
            scheduleTimeout(0L);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }

        long idx = emitCount + 1;
        emitCount = idx;

        // The item is delivered before the timer is restarted, so the new timeout counts from
        // after downstream has handled it.
        downstream.onNext(t);

        scheduleTimeout(idx);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        dispose();

        downstream.onComplete();
    }

    public void scheduleTimeout(final long idx) {
        StateListener2 d = get();
        if (d != null) {
            d.dispose();
        }

        // The DISPOSED marker is swapped in only if the reference still holds the handle read
        // above. If another thread changed it in between, no new timer is scheduled.
        if (compareAndSet(d, TimeoutOperator2.DISPOSED)) {
            DisposableHelper.replace(this, scheduler.scheduleDelayed(new TimeoutRunnable3(this, idx), timeout, unit));
        }
    }
}
