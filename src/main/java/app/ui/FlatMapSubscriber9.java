/*
 * Maps each upstream item to a source and merges the single results of those sources into one
 * downstream stream, within the limits of downstream demand. onNext maps an item, counts it in
 * active and subscribes an inner observer. Each inner's value, completion or error comes back
 * through innerNext, innerComplete or innerError, which emit directly when no drain is running and
 * otherwise queue the value for drainLoop. The inherited AtomicInteger is the drain work counter
 * that lets only one thread emit at a time, active counts the upstream plus unfinished inners, and
 * upstream demand is topped up as inners finish so that at most maxConcurrency are outstanding.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapSubscriber9<T, R> extends AtomicInteger implements Subscriber2<T>, TimerListener {

    /**
     * Declared because AtomicInteger is Serializable.
     */
    private static final long serialVersionUID = 8600231336733376951L;

    public final Subscriber2<? super R> downstream;

    public final ThrowingFunction<? super T, ? extends Source<? extends R>> mapper;

    public final boolean delayErrors;

    public final int maxConcurrency;

    /**
     * Downstream demand not yet met; request adds to it, and it is reduced by one per direct
     * emission or by the batch count in drainLoop.
     */
    public final AtomicLong requested;

    public TimerListener upstream;

    public final DisposableGroup subscriptions;

    public final ErrorCollector errors;

    /**
     * Starts at 1 for the upstream itself; a value of 0 means the upstream and every inner have
     * finished, which together with an empty queue ends the stream.
     */
    public final AtomicInteger active;

    /**
     * Created lazily for the first value that cannot be emitted at once; null means nothing has
     * been queued yet.
     */
    public final AtomicReference<BoundedQueue2<R>> queue;

    public volatile boolean cancelled;

    public FlatMapSubscriber9(Subscriber2<? super R> actual,
                             ThrowingFunction<? super T, ? extends Source<? extends R>> mapper,
                             boolean delayErrors, int maxConcurrency) {
        this.downstream = actual;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
        this.maxConcurrency = maxConcurrency;
        this.requested = new AtomicLong();
        this.subscriptions = new DisposableGroup();
        this.errors = new ErrorCollector();
        this.active = new AtomicInteger(1);
        this.queue = new AtomicReference<>();
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionValidator.validate(this.upstream, s)) {
            this.upstream = s;

            // Downstream receives this subscription before anything is requested from upstream.
            downstream.onSubscribe(this);

            // With maxConcurrency 4, upstream is first asked for 4 items and each finished inner
            // then asks for one more, so no more than 4 inners are outstanding. Integer.MAX_VALUE
            // requests without bound once and never replenishes.
            int m = maxConcurrency;
            if (m == Integer.MAX_VALUE) {
                s.request(Long.MAX_VALUE);
            } else {
                s.request(m);
            }
        }
    }

    public void tryDrain() {
        // Only the caller that raises the counter from 0 drains; any other caller just increments
        // it so that the running drain makes another pass.
        if (getAndIncrement() == 0) {
            drainLoop();
        }
    }

    public void drainLoop() {
        Subscriber2<? super R> a = downstream;
        AtomicInteger n = active;
        AtomicReference<BoundedQueue2<R>> qr = queue;

        // missed holds the work count this pass accounts for; subtracting it at the end leaves any
        // increments made in the meantime, which forces another pass.
        int missed = 1;
        do {
            long r = requested.get();
            long e = 0L;

            while (e != r) {
                if (cancelled) {
                    clearQueue();
                    return;
                }

                // Without delayErrors, the first error ends the stream at once and drops the
                // queued values.
                if (!delayErrors) {
                    Throwable ex = errors.get();
                    if (ex != null) {
                        ex = errors.terminate();
                        clearQueue();
                        a.onError(ex);
                        return;
                    }
                }

                // active is read before polling because an inner queues its value before
                // decrementing active, so reading 0 and then finding an empty queue means no value
                // can still arrive.
                boolean d = n.get() == 0;

                BoundedQueue2<R> q = qr.get();
                Object v = q != null ? q.poll() : null;

                boolean empty = v == null;

                if (d && empty) {
                    Throwable ex = errors.terminate();
                    if (ex != null) {
                        a.onError(ex);
                    } else {
                        a.onComplete();
                    }
                    return;
                }

                // An empty queue while work is still active stops emitting until another signal
                // calls tryDrain.
                if (empty) {
                    break;
                }

                a.onNext((R) v);

                e++;
            }

            // When demand is used up, the terminal checks are repeated without polling, so
            // completion or an error can still be signalled with zero demand.
            if (e == r) {
                if (cancelled) {
                    clearQueue();
                    return;
                }

                if (!delayErrors) {
                    Throwable ex = errors.get();
                    if (ex != null) {
                        ex = errors.terminate();
                        clearQueue();
                        a.onError(ex);
                        return;
                    }
                }

                boolean d = n.get() == 0;

                BoundedQueue2<R> q = qr.get();
                boolean empty = q == null || q.isEmpty();

                if (d && empty) {
                    Throwable ex = errors.terminate();
                    if (ex != null) {
                        a.onError(ex);
                    } else {
                        a.onComplete();
                    }
                    return;
                }
            }

            // Emitted items are subtracted from demand in one step, and when concurrency is
            // bounded upstream is asked for the same number of new items.
            if (e != 0L) {
                SaturatingMath.subtractAtomicChecked(requested, e);
                if (maxConcurrency != Integer.MAX_VALUE) {
                    upstream.request(e);
                }
            }

            missed = addAndGet(-missed);
        } while (missed != 0);
    }

    public void innerNext(DisposableObserver inner, Object value) {
        subscriptions.isActive(inner);
        // Fast path: when no drain is running, this thread claims the counter and may emit
        // straight to downstream without using the queue.
        if (get() == 0 && compareAndSet(0, 1)) {
            // active is decremented first because a value finishes its inner; if that count is 0
            // and nothing is queued, the terminal signal follows this value directly and demand is
            // not adjusted.
            boolean isDone = active.decrementAndGet() == 0;
            if (requested.get() != 0) {
                R v = (R) value;
                downstream.onNext(v);

                BoundedQueue2<R> q = queue.get();
                if (isDone && (q == null || q.isEmpty())) {
                    Throwable ex = errors.terminate();
                    if (ex != null) {
                        downstream.onError(ex);
                    } else {
                        downstream.onComplete();
                    }
                    return;
                }
                SaturatingMath.subtractAtomicChecked(requested, 1);
                if (maxConcurrency != Integer.MAX_VALUE) {
                    upstream.request(1);
                }
            } else {
                // With no demand, the value is queued under the queue's lock instead, to be
                // emitted by a later drain.
                BoundedQueue2<R> q = getOrCreateQueue();
                synchronized (q) {
                    q.offer((R) value);
                }
            }
            // A count above 0 means other signals arrived during the fast path, so drainLoop runs
            // to handle them.
            if (decrementAndGet() == 0) {
                return;
            }
            drainLoop();
            return;
        }
        // Slow path: another thread is draining, so the value is queued before active is
        // decremented, the order that drainLoop relies on.
        BoundedQueue2<R> q = getOrCreateQueue();
        synchronized (q) {
            q.offer((R) value);
        }

        active.decrementAndGet();

        if (getAndIncrement() != 0) {
            return;
        }
        drainLoop();
    }

    @Override
    public void onError(Throwable t) {
        // An upstream failure also counts as the upstream finishing, so active drops by one; an
        // error that addError refuses goes to ErrorReporter2 instead.
        active.decrementAndGet();
        if (errors.addError(t)) {
            if (!delayErrors) {
                subscriptions.dispose();
            }
            tryDrain();
        } else {
            ErrorReporter2.report(t);
        }
    }

    @Override
    public void cancel() {
        // drainLoop sees this flag and clears the queue; the queue is not cleared here.
        cancelled = true;
        upstream.cancel();
        subscriptions.dispose();
    }

    public void innerComplete(DisposableObserver inner) {
        subscriptions.isActive(inner);
        if (get() == 0 && compareAndSet(0, 1)) {
            boolean isDone = active.decrementAndGet() == 0;
            BoundedQueue2<R> q = queue.get();
            if (isDone && (q == null || q.isEmpty())) {
                Throwable ex = errors.terminate();
                if (ex != null) {
                    downstream.onError(ex);
                } else {
                    downstream.onComplete();
                }
                return;
            }
            // A completion without a value still frees a concurrency slot, so one more upstream
            // item is requested.
            if (maxConcurrency != Integer.MAX_VALUE) {
                upstream.request(1);
            }
            if (decrementAndGet() == 0) {
                return;
            }
            drainLoop();
            return;
        }
        active.decrementAndGet();
        if (maxConcurrency != Integer.MAX_VALUE) {
            upstream.request(1);
        }
        tryDrain();
    }

    public void clearQueue() {
        BoundedQueue2<R> q = this.queue.get();
        if (q != null) {
            q.clear();
        }
    }

    public void innerError(DisposableObserver inner, Throwable e) {
        subscriptions.isActive(inner);
        // With delayErrors the failed inner's slot is refilled; otherwise upstream is cancelled,
        // the subscriptions group is disposed, and drainLoop reports the error.
        if (errors.addError(e)) {
            if (!delayErrors) {
                upstream.cancel();
                subscriptions.dispose();
            } else if (maxConcurrency != Integer.MAX_VALUE) {
                upstream.request(1);
            }
            active.decrementAndGet();
            tryDrain();
        } else {
            ErrorReporter2.report(e);
        }
    }

    public BoundedQueue2<R> getOrCreateQueue() {
        // The compare-and-set loop lets racing threads each build a queue but keeps only one, so
        // all values share the same buffer of Flowable.bufferSize() capacity.
        for (; ; ) {
            BoundedQueue2<R> current = queue.get();
            if (current != null) {
                return current;
            }
            BoundedQueue2<R> next = new BoundedQueue2<>(Flowable.bufferSize());
            if (queue.compareAndSet(null, next)) {
                return next;
            }
        }
    }

    @Override
    public void request(long n) {
        // Valid amounts are added to requested, and a drain is then attempted to use the new
        // demand.
        if (SubscriptionValidator.validRequest(n)) {
            SaturatingMath.addAtomicSaturated(requested, n);
            tryDrain();
        }
    }

    @Override
    public void onNext(T t) {
        Object mapped;

        try {
            mapped = mapper.apply(t);
        } catch (Throwable e) {
            // Fatal errors are rethrown; any other mapper failure cancels upstream and is handled
            // by onError like an upstream error.
            ExceptionUtils.rethrowFatal(e);
            upstream.cancel();
            onError(e);
            return;
        }

        String message = StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x589b), (short) (SeedGenerator2.nextInt() ^ 0x46b8));

        Source<? extends R> p;

        try {
            p = (Source<? extends R>) NullChecks.requireNonNull(mapped, message);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            upstream.cancel();
            onError(e);
            return;
        }

        // active is raised before subscribing, so a result delivered synchronously by the inner
        // cannot drive the count to 0 early.
        active.getAndIncrement();

        DisposableObserver inner = new DisposableObserver(this);

        subscriptions.isPaused(inner);
        p.subscribe(inner);
    }

    @Override
    public void onComplete() {
        // Upstream completion removes the upstream's own count from active; the stream ends once
        // every inner is done and the queue is empty.
        active.decrementAndGet();
        tryDrain();
    }
}
