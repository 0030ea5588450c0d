/*
 * Collects upstream items into a collection and, on a fixed period set by a TimedExecutor, sends
 * the current collection downstream and starts a fresh one. onSubscribe creates the first buffer,
 * requests every item and starts the periodic run. onNext adds items under the instance lock, and
 * run swaps the buffer for a new one and emits the old one. onComplete queues the last buffer and
 * drains it. After onSubscribe, every read and swap of the buffer happens inside
 * synchronized(this), and a null buffer means a terminal event has already arrived.
 */
package app.ui;

import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class TimedBufferObserver3<T, U extends Collection<? super T>> extends BaseFlowSubscriber<T, U, U> implements TimerListener, Runnable, StateListener2 {
    public final Callable<U> bufferSupplier;
    public final long timespan;
    public final TimeUnit unit;
    public final TimedExecutor scheduler;
    public TimerListener upstream;
    public U buffer;
    /**
     * Holds the periodic task; isDisposed2 reports true only when it holds TimerDisposal.DISPOSED.
     */
    public final AtomicReference<StateListener2> timer = new AtomicReference<>();

    public TimedBufferObserver3(Subscriber2<? super U> actual, Callable<U> bufferSupplier, long timespan, TimeUnit unit, TimedExecutor scheduler) {
        super(actual, new LockFreeQueue());
        this.bufferSupplier = bufferSupplier;
        this.timespan = timespan;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public boolean tryEmit(Subscriber2<? super U> a, U v) {
        super.downstream.onNext(v);
        return true;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        // Work here runs only when UpstreamCheck accepts the new upstream.
        if (UpstreamCheck.replaceUpstream(this.upstream, s)) {
            this.upstream = s;

            Object b;
            try {
                b = this.bufferSupplier.call();
            } catch (Throwable ex) {
                ErrorGuard.rethrowFatal(ex);
                // If the supplier fails, upstream is cancelled and the error goes downstream, so
                // no timer is ever scheduled.
                this.cancel();
                ImmediateSignals.error(ex, super.downstream);
                return;
            }

            String message = StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffaedf), (short) (SeedGenerator.seedInt() ^ 0xffffeaf5));
            try {
                this.buffer = (U) NullChecks.requireNonNull(b, message);
            } catch (Throwable ex) {
                ErrorGuard.rethrowFatal(ex);
                this.cancel();
                ImmediateSignals.error(ex, super.downstream);
                return;
            }

            // Downstream gets onSubscribe only after the first buffer exists, so the first timer
            // tick always has a buffer to swap out.
            super.downstream.onSubscribe(this);
            // When super.finished is already set, the upstream request and the timer start are
            // both skipped.
            if (!super.finished) {
                // Requests an unbounded number of items, so the pace comes from the timer and not
                // from downstream demand.
                s.request(Long.MAX_VALUE);
                TimedExecutor sch = this.scheduler;
                long timespan = this.timespan;
                // Initial delay and period are both timespan: with 1 second, the first buffer goes
                // out 1 second after subscription and another follows every second after that.
                StateListener2 d = sch.schedulePeriodic(this, timespan, timespan, this.unit);
                // If timer already holds a value, such as the disposed marker, the new task is
                // disposed at once instead of replacing it.
                if (!this.timer.compareAndSet(null, d)) {
                    d.dispose();
                }
            }

        }
    }

    @Override
    public void dispose() {
        this.cancel();
    }

    @Override
    public boolean isDisposed2() {
        return this.timer.get() == TimerDisposal.DISPOSED;
    }

    @Override
    public void onError(Throwable t) {
        // The timer is stopped first, then the buffer is cleared, so later onNext calls drop their
        // items and no further buffer is emitted.
        TimerDisposal.dispose(this.timer);
        synchronized(this) {
            this.buffer = null;
        }

        super.downstream.onError(t);
    }

    @Override
    public void cancel() {
        // The timer is disposed before the upstream is cancelled.
        TimerDisposal.dispose(this.timer);
        this.upstream.cancel();
    }

    @Override
    public void run() {
        Object next;
        Throwable ex;
        try {
            // The next buffer is created outside the lock, so the synchronized block below does
            // only the swap.
            next = this.bufferSupplier.call();
        } catch (Throwable error) {
            ex = error;
            ErrorGuard.rethrowFatal(ex);
            this.cancel();
            super.downstream.onError(ex);
            return;
        }

        String message = StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffff9620), (short) (SeedGenerator.seedInt() ^ 0xffffc66f));
        Object nextBuffer;
        try {
            nextBuffer = NullChecks.requireNonNull(next, message);
        } catch (Throwable error) {
            ex = error;
            ErrorGuard.rethrowFatal(ex);
            this.cancel();
            super.downstream.onError(ex);
            return;
        }

        Object b;
        synchronized(this) {
            b = this.buffer;
            if (b != null) {
                this.buffer = (U) nextBuffer;
            }
        }

        // A null buffer means onError or onComplete ran first, so the fresh buffer is thrown away
        // and the timer is stopped.
        if (b == null) {
            TimerDisposal.dispose(this.timer);
        } else {
            // The old buffer goes out even when empty: a tick with no items since the last one
            // emits an empty collection.
            this.drainEmit((U) b, false, this);
        }
    }

    @Override
    public void onNext(T t) {
        synchronized(this) {
            U b = this.buffer;
            // Items that arrive after a terminal event find a null buffer and are dropped.
            if (b != null) {
                b.add(t);
            }

        }
    }

    @Override
    public void onComplete() {
        TimerDisposal.dispose(this.timer);
        Object b;
        synchronized(this) {
            b = this.buffer;
            // If onError already cleared the buffer, onComplete emits nothing.
            if (b == null) {
                return;
            }

            this.buffer = null;
        }

        ((SimpleQueue) super.queue).offer(b);
        super.done = true;
        if (this.isEmpty()) {
            ReactiveQueues.drainFusedSubscriber(super.queue, super.downstream, false, this, this);
        }

    }
}
