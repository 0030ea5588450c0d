/*
 * Subscriber that takes unbounded items from upstream and delays each one by the timeout, using a
 * TimedEmitter scheduled on the scheduler. A new item disposes the previous timer and raises
 * index, so only a timer whose index still matches can deliver. The AtomicLong value counts
 * downstream demand: emitTimeout delivers and decrements when demand is positive, otherwise it
 * cancels and signals an ApplicationException. onComplete lets a pending emitter try to emit
 * before completing downstream.
 */
package app.ui;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class TimeoutSubscriber2<T> extends AtomicLong implements Subscriber2<T>, TimerListener {

    private static final long serialVersionUID = -9102637559663639004L;

    public final Subscriber2<? super T> downstream;
    public final long timeout;
    public final TimeUnit unit;
    public final AbstractScheduler scheduler;
    public final DisposableHolder2 currentTimer = new DisposableHolder2();

    public TimerListener upstream;
    /**
     * Raised once per onNext; e.g. if items A (index 1) and B (index 2) arrive within the timeout,
     * A's timer is disposed, and should it still fire, emitTimeout sees 1 != 2 and returns.
     */
    public volatile long index;
    public boolean done;

    public TimeoutSubscriber2(Subscriber2<? super T> actual, long timeout, TimeUnit unit, AbstractScheduler scheduler) {
        this.downstream = actual;
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            downstream.onSubscribe(this);
            // Upstream demand is unbounded; downstream demand is tracked separately in this
            // AtomicLong.
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void request(long n) {
        if (SubscriptionHelper.validateRequest(n)) {
            // Adds n to the demand counter that emitTimeout reads.
            SaturatingMath.add(this, n);
        }
    }

    @Override
    public void cancel() {
        // Stops the pending timer and the scheduler before cancelling upstream.
        DisposableHelper.dispose(currentTimer);
        scheduler.dispose();
        upstream.cancel();
    }

    @Override
    public void onNext(T t) {
        if (done) return;

        // The volatile index is written before the new emitter is created, so a timer for the
        // previous item that fires now no longer matches.
        long idx = index + 1;
        index = idx;

        StateListener2 d = currentTimer.get();
        if (d != null) {
            d.dispose();
        }

        TimedEmitter<T> ti = new TimedEmitter<>(t, idx, this);
        // The emitter is scheduled, and given the returned handle, only when currentTimer.replace
        // accepts it.
        if (currentTimer.replace(ti)) {
            StateListener2 r = scheduler.scheduleDelayed(ti, timeout, unit);
            ti.replaceUpstream(r);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            ErrorReporter2.report(t);
            return;
        }
        done = true;
        DisposableHelper.dispose(currentTimer);
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) return;
        done = true;

        // If the holder's current entry is disposed, nothing below runs, including
        // downstream.onComplete.
        StateListener2 d = currentTimer.get();
        if (!DisposableHelper.isDisposed(d)) {
            @SuppressWarnings("unchecked")
            TimedEmitter<T> ti = (TimedEmitter<T>) d;
            if (ti != null) {
                ti.tryEmit();
            }
            DisposableHelper.dispose(currentTimer);
            scheduler.dispose();
            downstream.onComplete();
        }
    }

    /**
     * Runs when a timer fires. For example, demand 2 delivers t and leaves 1; demand 0 cancels
     * everything and sends an error instead of the item.
     */
    public void emitTimeout(long idx, T t, TimedEmitter<T> emitter) {
        if (idx != index) return;
        if (get() != 0) {
            downstream.onNext(t);
            SaturatingMath.subtract(this, 1);
            emitter.dispose();
        } else {
            cancel();
            downstream.onError(new ApplicationException(StringDecoder.unmask("",
                    (short) (SeedProvider.seed() ^ 0xffffa436))));
        }
    }
}
