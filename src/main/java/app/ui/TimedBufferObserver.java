/*
 * Gathers upstream items into a buffer and, on a periodic timer, swaps in a fresh buffer from the
 * supplier while the full one goes downstream through DrainingSubscriber's emitOrDrain. Access to
 * buffer is synchronised on this, and a null buffer means the stream has ended. timerRef holds the
 * periodic task, and its disposed marker is what isDisposed2 reports. onComplete queues the last
 * buffer for the superclass to drain.
 */
package app.ui;

import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class TimedBufferObserver<T, U extends Collection<? super T>> extends DrainingSubscriber<T, U, U> implements Runnable, Disposable {
    public final Callable<U> bufferSupplier;
    public final long timespan;
    public final TimeUnit unit;
    public final TimedExecutor scheduler;

    public Disposable upstream;

    public U buffer;

    /**
     * compareAndSet from null stores only the first scheduled task; once disposed, it holds the
     * DISPOSED marker.
     */
    public final AtomicReference<StateListener2> timerRef = new AtomicReference<StateListener2>();

    public TimedBufferObserver(Observer<? super U> actual, Callable<U> bufferSupplier, long timespan,
                               TimeUnit unit, TimedExecutor scheduler) {
        super(actual, new LockFreeQueue<U>());
        this.bufferSupplier = bufferSupplier;
        this.timespan = timespan;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(timerRef);
        upstream.dispose();
    }

    @Override
    public boolean isDisposed2() {
        return timerRef.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void onError(Throwable t) {
        DisposableHelper.dispose(timerRef);
        synchronized (this) {
            // A null buffer makes onNext drop items and makes the next timer tick stop the timer.
            buffer = null;
        }
        downstream.onError(t);
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (DisposableHelper.setOnce(this.upstream, d)) {
            this.upstream = d;

            U b;

            try {
                // When the supplier fails or returns null, the observer disposes itself and sends
                // the error downstream without ever setting a buffer.
                b = Functions.requireNonNull(bufferSupplier.call(), StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x5cd1)));
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);

                dispose();
                ErrorDispatcher2.dispatch(ex, downstream);
                return;
            }

            buffer = b;

            downstream.onSubscribe(this);

            // Downstream may dispose during its onSubscribe, so the timer starts only if it is
            // still live.
            if (!cancelled) {
                // timespan serves as both the initial delay and the period; for example, 1 second
                // gives the first swap after 1 second and then one every second.
                StateListener2 task = scheduler.schedulePeriodic(this, timespan, timespan, unit);

                // If timerRef is no longer null, disposal has already happened, so the new task is
                // disposed at once.
                if (!timerRef.compareAndSet(null, task)) {
                    task.dispose();
                }
            }
        }
    }

    @Override
    public void run() {
        U next;

        try {
            // The replacement buffer is created outside the lock, so a slow supplier never blocks
            // onNext.
            next = Functions.requireNonNull(bufferSupplier.call(), StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x764c)));
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            dispose();
            downstream.onError(ex);
            return;
        }

        U current;
        synchronized (this) {
            current = buffer;
            // The swap happens only while the stream is live; a null buffer means it has
            // terminated, and the timer is stopped below.
            if (current != null) {
                buffer = next;
            }
        }

        if (current == null) {
            DisposableHelper.dispose(timerRef);
            return;
        }

        emitOrDrain(current, false, this);
    }

    @Override
    public void onNext(T t) {
        synchronized (this) {
            U b = buffer;
            // Items arriving after termination, when the buffer is null, are dropped.
            if (b != null) {
                b.add(t);
            }
        }
    }

    @Override
    public void onComplete() {
        DisposableHelper.dispose(timerRef);
        U b;
        synchronized (this) {
            b = buffer;
            buffer = null;
        }

        if (b != null) {
            // The final buffer is queued and done is set before the drain call, so any drain sees
            // both.
            queue.offer(b);
            done = true;
            if (hasError()) {
                ReactiveQueues.drainFusedConditional(queue, downstream, false, this, this);
            }
        }
    }

    /**
     * Each buffer goes downstream exactly as it was filled.
     */
    @Override
    public void doEmit(Observer<? super U> a, U v) {
        downstream.onNext(v);
    }
}
