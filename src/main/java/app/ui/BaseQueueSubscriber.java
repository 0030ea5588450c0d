/*
 * Runs a bounded-prefetch stage that buffers upstream values in a queue and drains them on a
 * scheduler worker instead of on the calling thread. Upstream signals and downstream requests only
 * update shared state (the queue, requested, done, error, cancelled) and then call drain, which
 * uses the counter from getAndIncrement so that only the call that finds it at zero schedules run
 * on the worker. run then picks the fused, sync or async drain loop that subclasses supply, and
 * those loops use checkTerminated to decide when to stop and which terminal signal to send.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Base class for a fuseable intermediate subscriber.
 *
 * @param <T> the upstream value type
 *
 */
public abstract class BaseQueueSubscriber<T>
extends CollectionLike<T>
implements Runnable, Subscriber2<T> {

    private static final long serialVersionUID = -8241002408341274697L;

    public final AbstractScheduler worker;

    public final boolean delayError;

    public final int prefetch;

    public final int limit;

    public final AtomicLong requested;

    public TimerListener upstream;

    public SimpleQueue<T> queue;

    public volatile boolean cancelled;

    public volatile boolean done;
    public Throwable error;

    public int sourceMode;

    public boolean fused;

    public long produced;

    public BaseQueueSubscriber(AbstractScheduler worker, boolean delayError, int prefetch) {
        this.worker = worker;
        this.delayError = delayError;
        this.prefetch = prefetch;
        this.requested = new AtomicLong();
        // Replenish threshold of three quarters of prefetch, for example 128 - (128 >> 2) = 96.
        this.limit = prefetch - (prefetch >> 2);
    }

    @Override
    public final void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            // Saturating add, so unbounded demand stays at Long.MAX_VALUE instead of overflowing
            // negative.
            SaturatingMath.addAtomicSaturated(requested, n);
            drain();
        }
    }

    @Override
    public final void cancel() {
        if (cancelled) {
            return;
        }
        cancelled = true;

        upstream.cancel();
        worker.dispose();

        // Clears the queue only if no drain is running; a running drain sees cancelled in
        // checkTerminated and clears it there.
        if (getAndIncrement() == 0) {
            queue.clear();
        }
    }

    @Override
    public final void onNext(T t) {
        if (done) {
            return;
        }

        // Mode 2: the queue is filled by the upstream itself, only a drain is needed
        if (sourceMode == 2) {
            drain();
            return;
        }

        // A full queue means upstream sent more than was requested, so the stream fails instead of
        // dropping the value.
        if (!queue.offer(t)) {
            upstream.cancel();
            error = new ApplicationException(StringDecryptor.decryptMask("", (short) (KeySource.nextInt() ^ 0xffff9c26), (short) (KeySource.nextInt() ^ 0xffff9218)));
            done = true;
        }
        drain();
    }

    @Override
    public final void onError(Throwable t) {
        if (done) {
            // Errors arriving after termination go to the global reporter rather than being lost.
            ErrorReporter2.report(t);
            return;
        }
        // error is written before the volatile done, so a drain that reads done as true also sees
        // the error.
        error = t;
        done = true;
        drain();
    }

    @Override
    public final void onComplete() {
        if (done) {
            return;
        }
        done = true;
        drain();
    }

    public final boolean checkTerminated(boolean d, boolean empty, Subscriber2<?> a) {
        if (cancelled) {
            clear();
            return true;
        }
        if (d) {
            // With delayError, buffered values are emitted first, and the error or completion is
            // sent only once the queue is empty.
            if (delayError) {
                if (empty) {
                    Throwable e = error;
                    if (e != null) {
                        a.onError(e);
                    } else {
                        a.onComplete();
                    }
                    worker.dispose();
                    return true;
                }
            } else {
                // Without delayError, an error discards buffered values at once; for example, 3
                // queued items are cleared and onError follows immediately.
                Throwable e = error;
                if (e != null) {
                    clear();
                    a.onError(e);
                    worker.dispose();
                    return true;
                } else
                if (empty) {
                    a.onComplete();
                    worker.dispose();
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final void run() {
        // fused is set by resolveState when a downstream fuses; sourceMode 1 selects the sync
        // loop, and anything else the async one.
        if (fused) {
            drainFused();
        } else
        if (sourceMode == 1) {
            drainSync();
        } else {
            drainAsync();
        }
    }

    public abstract void drainFused();

    public abstract void drainAsync();

    public abstract void drainSync();

    @Override
    public final boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public final void clear() {
        queue.clear();
    }

    @Override
    public final int resolveState(int mode) {
        // Only mode 2 can be fused here
        if ((mode & 2) != 0) {
            fused = true;
            return 2;
        }

        return 0;
    }

    public final void drain() {
        if (getAndIncrement() != 0) {
            return;
        }

        worker.scheduleImmediately(this);
    }
}
