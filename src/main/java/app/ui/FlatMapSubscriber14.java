/*
 * Maps each upstream item to an inner publisher and merges the inner results into one downstream
 * stream, with at most maxConcurrency upstream items requested at a time. onNext applies the
 * mapper, counts the inner source in active and subscribes a SingleObserverEntry, which reports
 * back through innerSuccess or innerError. The class's own AtomicInteger value is a
 * work-in-progress counter: the thread that raises it from 0 runs drainLoop. drainLoop emits
 * buffered values while demand in requested allows and finishes once active is 0 and nothing is
 * buffered. errorQueue collects failures; with delayErrors false the first one ends the stream at
 * once.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapSubscriber14<T, R> extends AtomicInteger implements Subscriber2<T>, TimerListener  {

    private static final long serialVersionUID = 8600231336733376951L;

    public final Subscriber2<? super R> downstream;

    public final ThrowingFunction<? super T, ? extends Publisher3<? extends R>> mapper;

    public final boolean delayErrors;

    public final int maxConcurrency;

    /**
     * Outstanding downstream demand, added with saturation in request and reduced by the number of
     * values emitted.
     */
    public final AtomicLong requested;

    public final DisposableGroup errors;

    public final ErrorCollector errorQueue;

    /**
     * Starts at 1 for the upstream itself; each subscribed inner source adds 1, and upstream
     * termination and each inner result subtract 1, so 0 means everything has finished.
     */
    public final AtomicInteger active;

    /**
     * Created lazily by getOrCreateQueue, only when a value cannot go straight downstream; null
     * means nothing was ever buffered.
     */
    public final AtomicReference<BoundedQueue2<R>> queue;

    public TimerListener upstream;

    public volatile boolean cancelled;

    public FlatMapSubscriber14(Subscriber2<? super R> actual,
                       ThrowingFunction<? super T, ? extends Publisher3<? extends R>> mapper,
                        boolean delayErrors, int maxConcurrency) {
        this.downstream = actual;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
        this.maxConcurrency = maxConcurrency;
        this.requested = new AtomicLong();
        this.errors = new DisposableGroup();
        this.errorQueue = new ErrorCollector();
        this.active = new AtomicInteger(1);
        this.queue = new AtomicReference<BoundedQueue2<R>>();
    }

    @Override
    public void onSubscribe(TimerListener s) {
        // setOnce rejects a second subscription; downstream receives this object as its
        // subscription before anything is requested upstream.
        if (SubscriptionHelper.setOnce(upstream, s)) {
            this.upstream = s;

            downstream.onSubscribe(this);

            // Unbounded concurrency requests the whole upstream at once; otherwise m items, topped
            // up later as values are emitted.
            int m = maxConcurrency;
            if (m == Integer.MAX_VALUE) {
                s.request(Long.MAX_VALUE);
            } else {
                s.request(m);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(T t) {
        Object mapped;

        // A mapper failure cancels upstream and goes through onError, which also takes the
        // upstream's 1 off active.
        try {
            mapped = mapper.apply(t);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            upstream.cancel();
            onError(ex);
            return;
        }

        // Builds the message used if the mapper returned null, converting each code point of the
        // source text with CharCodec and the two keys.
        short key1 = (short) (KeySource.value() ^ 0x51a4);
        short key2 = (short) (KeySource.value() ^ 0x4f6c);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[i] = codec.fromValue(key1 + i + codec.toValue(codePoint) + key2);
            i++;
        }
        String message = new String(codes, 0, i);

        Publisher3<? extends R> p;

        try {
            // A null mapping result is handled exactly like a mapper failure.
            p = (Publisher3<? extends R>) Functions.requireNonNull(mapped, message);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            upstream.cancel();
            onError(ex);
            return;
        }

        // Counted before subscribing, so an inner result delivered synchronously cannot drop
        // active to 0 while this item is still being set up.
        active.getAndIncrement();

        SingleObserverEntry inner = new SingleObserverEntry(this);
        errors.isPaused(inner);
        p.subscribe(inner);
    }

    @Override
    public void onError(Throwable t) {
        active.decrementAndGet();
        // If addError accepts the error, eager mode disposes every inner subscription before
        // draining; if it returns false, the error goes to ErrorReporter2 instead.
        if (errorQueue.addError(t)) {
            if (!delayErrors) {
                errors.dispose();
            }
            drain();
        } else {
            ErrorReporter2.reportError(t);
        }
    }

    @Override
    public void onComplete() {
        active.decrementAndGet();
        drain();
    }

    @Override
    public void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            // Saturating add: demand that reaches Long.MAX_VALUE stays there.
            SaturatingMath.addAtomicSaturated(requested, n);
            drain();
        }
    }

    @Override
    public void cancel() {
        // The flag is set first so a running drainLoop sees it and clears the buffer instead of
        // emitting.
        cancelled = true;
        upstream.cancel();
        errors.dispose();
    }

    public void clearQueue() {
        BoundedQueue2<R> q = queue.get();
        if (q != null) {
            q.clear();
        }
    }

    public void drain() {
        // Only the caller that moves the counter from 0 enters drainLoop; any other caller just
        // increments it, which makes the running loop go round again.
        if (getAndIncrement() == 0) {
            drainLoop();
        }
    }

    public void drainLoop() {
        final Subscriber2<? super R> a = downstream;
        final AtomicInteger n = active;
        final AtomicReference<BoundedQueue2<R>> qr = queue;

        int missed = 1;

        for (;;) {

            long r = requested.get();
            long e = 0L;

            // Emits up to r values; e counts how many went out in this pass.
            while (e != r) {
                if (cancelled) {
                    clearQueue();
                    return;
                }

                if (!delayErrors) {
                    Throwable ex = errorQueue.get();
                    if (ex != null) {
                        ex = errorQueue.terminate();
                        clearQueue();
                        a.onError(ex);
                        return;
                    }
                }

                // d is read before polling, so a value buffered after the read is still found by
                // this poll or the next pass before completion is signalled.
                boolean d = n.get() == 0;
                BoundedQueue2<R> q = qr.get();
                R v = q != null ? q.poll() : null;
                boolean empty = v == null;

                // Ends only when upstream and all inner sources are done and nothing is buffered;
                // a collected error from terminate is sent instead of completion.
                if (d && empty) {
                    Throwable ex = errorQueue.terminate();
                    if (ex != null) {
                        a.onError(ex);
                    } else {
                        a.onComplete();
                    }
                    return;
                }

                if (empty) {
                    break;
                }

                a.onNext(v);

                e++;
            }

            // With demand used up, the same end checks run without polling, so completion still
            // arrives when demand is zero.
            if (e == r) {
                if (cancelled) {
                    clearQueue();
                    return;
                }

                if (!delayErrors) {
                    Throwable ex = errorQueue.get();
                    if (ex != null) {
                        ex = errorQueue.terminate();
                        clearQueue();
                        a.onError(ex);
                        return;
                    }
                }

                boolean d = n.get() == 0;
                BoundedQueue2<R> q = qr.get();
                boolean empty = q == null || q.isEmpty();

                if (d && empty) {
                    Throwable ex = errorQueue.terminate();
                    if (ex != null) {
                        a.onError(ex);
                    } else {
                        a.onComplete();
                    }
                    return;
                }
            }

            // The emitted count is taken off requested, and in bounded mode the same number of
            // upstream items is requested; for example, 3 values emitted leads to
            // upstream.request(3).
            if (e != 0) {
                SaturatingMath.subtractAtomicChecked(requested, e);
                if (maxConcurrency != Integer.MAX_VALUE) {
                    upstream.request(e);
                }
            }

            // Subtracting the handled count leaves the number of drain calls that arrived
            // meanwhile; a nonzero result repeats the loop.
            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void innerSuccess(SingleObserverEntry inner, Object value) {
        errors.isActive(inner);
        // Fast path: no drain is running, so this thread claims the counter and, if there is
        // demand, emits the value directly without buffering.
        if (get() == 0 && compareAndSet(0, 1)) {
            boolean d = active.decrementAndGet() == 0;

            if (requested.get() != 0) {
                downstream.onNext((R) value);

                BoundedQueue2<R> q = queue.get();
                // Completion here needs active at 0 and an empty buffer, because buffered values
                // must go out first.
                if (d && (q == null || q.isEmpty())) {
                    Throwable ex = errorQueue.terminate();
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
                // No demand yet: the value is buffered under the queue's lock for a later drain.
                BoundedQueue2<R> q = getOrCreateQueue();
                synchronized (q) {
                    q.offer((R) value);
                }
            }


            // A nonzero result means other signals arrived while this thread held the counter, so
            // it falls through to drainLoop to handle them.
            if (decrementAndGet() == 0) {
                return;
            }
        } else {
            // Slow path: another thread holds the counter, so the value is buffered; this thread
            // drains only if the counter had dropped back to 0.
            BoundedQueue2<R> q = getOrCreateQueue();
            synchronized (q) {
                q.offer((R) value);
            }
            active.decrementAndGet();
            if (getAndIncrement() != 0) {
                return;
            }
        }

        drainLoop();
    }

    public BoundedQueue2<R> getOrCreateQueue() {
        // compareAndSet from null lets only one queue be installed; a thread that loses the race
        // loops and returns the winner's queue.
        for (;;) {
            BoundedQueue2<R> current = queue.get();
            if (current != null) {
                return current;
            }
            current = new BoundedQueue2<R>(Flowable.bufferSize());
            if (queue.compareAndSet(null, current)) {
                return current;
            }
        }
    }

    public void innerError(SingleObserverEntry inner, Throwable e) {
        errors.isActive(inner);
        if (errorQueue.addError(e)) {
            // Eager mode cancels upstream and disposes all inner sources; delayed bounded mode
            // requests one upstream item to replace the failed inner source, which will emit no
            // value.
            if (!delayErrors) {
                upstream.cancel();
                errors.dispose();
            } else if (maxConcurrency != Integer.MAX_VALUE) {
                upstream.request(1);
            }
            active.decrementAndGet();
            drain();
        } else {
            ErrorReporter2.reportError(e);
        }
    }
}
