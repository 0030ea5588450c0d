/*
 * Maps each upstream item to an Iterable and emits that iterable's elements downstream one at a
 * time, within downstream demand. Items wait in a queue: its own RingBufferQueue sized to
 * prefetch, or the source's queue when the source fuses. onNext, onError, onComplete, request and
 * cancel only record state and call drain. drain is the one serialized loop, guarded by the
 * counter inherited from CollectionLike, and it polls items, maps them, walks the current iterator
 * and decides when to terminate. In synchronous fused mode a downstream consumer may instead pull
 * elements directly through poll.
 */
package app.ui;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class FlatIterableSubscriber<T, R> extends CollectionLike<R> implements Subscriber2<T> {


    private static final long serialVersionUID = -3096000382929934955L;

    public final Subscriber2<? super R> downstream;

    public final ThrowingFunction<? super T, ? extends Iterable<? extends R>> mapper;

    public final int prefetch;

    public final int limit;

    /**
     * Set once in onSubscribe. It is used to request more items and to cancel the source on
     * failure.
     */
    public TimerListener upstream;

    public SimpleQueue<T> queue;

    public volatile boolean cancelled;

    public volatile boolean done;

    public final AtomicReference<Throwable> error;

    public final AtomicLong requested;

    /**
     * The iterator that is partly emitted. It is kept across drain calls so that when demand runs
     * out mid-iterable, the next request resumes at the same element.
     */
    public Iterator<? extends R> current;

    /**
     * 0 means items arrive through onNext into the own queue. 1 means the source is a synchronous
     * queue that is already complete. 2 means the source fills its own queue asynchronously.
     */
    public int sourceMode;

    /**
     * Counts upstream items fully consumed since the last replenishing request.
     */
    public int produced;

    public FlatIterableSubscriber(Subscriber2<? super R> actual,
                                  ThrowingFunction<? super T, ? extends Iterable<? extends R>> mapper, int prefetch) {
        this.downstream = actual;
        this.mapper = mapper;
        this.prefetch = prefetch;
        // Sets the replenish threshold to three quarters of prefetch. For example, prefetch 128
        // gives 128 - 32 = 96, so after 96 items are consumed, 96 more are requested.
        this.limit = prefetch - (prefetch >> 2);
        this.error = new AtomicReference<Throwable>();
        this.requested = new AtomicLong();
    }

    /**
     * Returns true when drain must stop. Cancellation drops the iterator and the queued items.
     * Once done, a stored error is delivered at once, even if items remain. Completion is
     * signalled only when the caller reports that nothing is left.
     */
    public boolean checkTerminated(boolean d, boolean empty, Subscriber2<?> s, SimpleQueue<?> q) {
        if (cancelled) {
            current = null;
            q.clear();
            return true;
        }
        if (d) {
            Throwable ex = error.get();
            if (ex != null) {
                ex = ExceptionUtil.terminate(error);
                current = null;
                q.clear();
                s.onError(ex);
                return true;
            } else if (empty) {
                s.onComplete();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;

            if (s instanceof ResultSink2) {
                @SuppressWarnings("unchecked")
                ResultSink2<T> qs = (ResultSink2<T>)s;

                // Mode 3 asks for either fusion kind. A synchronous source is treated as already
                // done and is never requested from. An asynchronous source still needs
                // request(prefetch) to start filling its queue.
                int m = qs.resolveState(3);
                if (m == 1) {
                    sourceMode = m;
                    queue = qs;
                    done = true;
                    downstream.onSubscribe(this);
                    return;
                }
                if (m == 2) {
                    sourceMode = m;
                    queue = qs;
                    downstream.onSubscribe(this);
                    s.request(prefetch);
                    return;
                }
            }

            // Without fusion, a queue of prefetch slots holds items arriving through onNext.
            // downstream.onSubscribe is called only after the queue exists, so an early request
            // can drain safely.
            queue = new RingBufferQueue<T>(prefetch);

            downstream.onSubscribe(this);

            s.request(prefetch);
        }
    }

    @Override
    public void onError(Throwable t) {
        // A second error, or one arriving after termination, goes to ErrorReporter2 instead of
        // downstream.
        if (done || !ExceptionUtil.addThrowable(error, t)) {
            ErrorReporter2.report(t);
            return;
        }
        done = true;
        drain();
    }

    /**
     * Offers only synchronous fusion, and only when the upstream is itself synchronous. Every
     * other request gets 0, meaning no fusion.
     */
    @Override
    public int resolveState(int requestedMode) {
        if ((requestedMode & 1) != 0 && sourceMode == 1) {
            return 1;
        }
        return 0;
    }

    public void drain() {
        // A nonzero previous value means another call is already draining. The increment alone
        // tells that loop to run another pass.
        if (getAndIncrement() != 0) {
            return;
        }

        int missed = 1;
        Subscriber2<? super R> a = downstream;
        SimpleQueue<T> q = queue;
        // A synchronous source cannot be requested from, so consumed items trigger replenishing
        // only in the other modes.
        boolean replenish = sourceMode != 1;
        Iterator<? extends R> it = current;

        for (;;) {

            if (it == null) {

                // done is read before polling, so an empty poll together with done = true proves
                // the source has really finished, even if onComplete races in during the poll.
                boolean d = done;
                T t;
                boolean empty;
                try {
                    t = q.poll();
                    empty = t == null;
                } catch (Throwable ex) {
                    ExceptionUtils.rethrowFatal(ex);
                    upstream.cancel();
                    ExceptionUtil.addThrowable(error, ex);
                    ex = ExceptionUtil.terminate(error);
                    current = null;
                    q.clear();
                    a.onError(ex);
                    return;
                }

                if (checkTerminated(d, empty, a, q)) {
                    return;
                }

                if (t != null) {
                    boolean b;

                    try {
                        Iterable<? extends R> iterable = mapper.apply(t);

                        it = iterable.iterator();

                        b = it.hasNext();
                    } catch (Throwable ex) {
                        ExceptionUtils.rethrowFatal(ex);
                        upstream.cancel();
                        ExceptionUtil.addThrowable(error, ex);
                        a.onError(ExceptionUtil.terminate(error));
                        return;
                    }

                    // An empty iterable still counts as a consumed upstream item, and the loop
                    // moves on to the next one without emitting anything.
                    if (!b) {
                        addProduced(replenish);
                        it = null;
                        continue;
                    }
                    current = it;
                }
            }

            if (it != null) {
                long r = requested.get();
                long e = 0L;

                // Emits at most r elements. Cancellation and a stored error are checked before and
                // after each onNext, so either stops emission promptly.
                for (;;) {
                    if (e == r) {
                        break;
                    }

                    if (checkTerminated(done, false, a, q)) {
                        return;
                    }

                    R v;

                    try {
                        v = it.next();
                    } catch (Throwable ex) {
                        ExceptionUtils.rethrowFatal(ex);
                        current = null;
                        upstream.cancel();
                        ExceptionUtil.addThrowable(error, ex);
                        ex = ExceptionUtil.terminate(error);
                        a.onError(ex);
                        return;
                    }

                    a.onNext(v);

                    if (checkTerminated(done, false, a, q)) {
                        return;
                    }

                    e++;

                    boolean b;

                    try {
                        b = it.hasNext();
                    } catch (Throwable ex) {
                        ExceptionUtils.rethrowFatal(ex);
                        current = null;
                        upstream.cancel();
                        ExceptionUtil.addThrowable(error, ex);
                        ex = ExceptionUtil.terminate(error);
                        a.onError(ex);
                        return;
                    }

                    if (!b) {
                        addProduced(replenish);
                        current = null;
                        it = null;
                        break;
                    }
                }

                // When demand is used up, this still checks whether everything is finished, so
                // completion is not held back until another request. For example, with r = 2,
                // iterable [a, b], an empty queue and done set, emitting b clears it, empty is
                // true and onComplete follows.
                if (e == r) {
                    boolean d = done;
                    boolean empty = q.isEmpty() && it == null;
                    if (checkTerminated(d, empty, a, q)) {
                        return;
                    }
                }

                if (e != 0L) {
                    // Long.MAX_VALUE stands for unbounded demand and is never decremented.
                    if (r != Long.MAX_VALUE) {
                        requested.addAndGet(-e);
                    }
                }

                // the current iterator is exhausted: go fetch the next upstream item
                if (it == null) {
                    continue;
                }
            }

            // Subtracts the passes already handled. The loop exits only when no drain call arrived
            // while it ran, and otherwise repeats with the new count.
            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    @Override
    public void cancel() {
        // If no drain is running, the queue is cleared here; otherwise the running drain sees
        // cancelled and clears it. The counter is never decremented here, so every later drain
        // call returns immediately.
        if (!cancelled) {
            cancelled = true;
            upstream.cancel();

            if (getAndIncrement() == 0) {
                queue.clear();
            }
        }
    }

    @Override
    public void clear() {
        current = null;
        queue.clear();
    }

    @Override
    public boolean isEmpty() {
        Iterator<? extends R> it = current;
        // Reports empty only when the current iterator has no remaining element and the queue
        // holds nothing.
        return (it == null || !it.hasNext()) && queue.isEmpty();
    }

    /**
     * With limit 96, the 96th consumed item triggers request(96) and resets produced to 0. In
     * synchronous mode nothing is counted.
     */
    public void addProduced(boolean replenish) {
        if (replenish) {
            int p = produced + 1;
            if (p == limit) {
                produced = 0;
                upstream.request(p);
                return;
            }
            produced = p;
        }
    }

    @Override
    public R poll() throws Exception {
        Iterator<? extends R> it = current;
        for (;;) {
            if (it == null) {
                T t = queue.poll();
                if (t == null) {
                    return null;
                }
                it = mapper.apply(t).iterator();
                if (it.hasNext()) {
                    current = it;
                    break;
                }
                it = null;
            } else {
                break;
            }
        }
        R r = it.next();
        if (!it.hasNext()) {
            current = null;
        }
        return r;
    }

    @Override
    public void request(long n) {
        // Demand is accumulated in requested through SaturatingMath, and drain then emits against
        // it.
        if (SubscriptionHelper.validateRequest(n)) {
            SaturatingMath.addAtomicSaturated(requested, n);
            drain();
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        // Only in mode 0 does the value arrive here. In fused modes the call just signals that the
        // source's queue has data for drain to poll. A full queue means the source sent more than
        // was requested, and that becomes an error.
        if (sourceMode == 0) {
            if (!queue.offer(t)) {
                onError(new ApplicationException(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffff9df5), (short) (SeedGenerator.seedInt() ^ 0xfffff11b))));
                return;
            }
        }
        drain();
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        drain();
    }
}
