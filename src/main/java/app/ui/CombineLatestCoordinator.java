/*
 * Combines the most recent item from each of n inner sources into one value per update and emits
 * those values to a single downstream subscriber within its requested amount. Each inner
 * subscriber calls innerNext, innerError or innerComplete with its index. Once every slot of
 * latest holds a value, a clone of latest is put on the shared queue together with the subscriber
 * that caused it. drain, serialised by the inherited counter, then runs either drainRegular, which
 * applies the combiner and pushes results, or drainFused, which only signals a downstream that
 * pulls through poll. latest, filledCount and completedCount are only touched under
 * synchronized(this), and done and cancelled are volatile so drain loops see them.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class CombineLatestCoordinator<T, R> extends AbstractSubscription<R> {

    private static final long serialVersionUID = -5082275438355852221L;
    public final Subscriber2<? super R> downstream;
    public final ThrowingFunction<? super Object[], ? extends R> combiner;
    /**
     * One inner subscriber per source, created in the constructor with its index so callbacks can
     * find their slot in latest.
     */
    public final IndexedInnerSubscriber<T>[] subscribers;
    /**
     * Most recent item per source; a null slot means that source has not emitted yet, which is
     * what filledCount counts.
     */
    public final Object[] latest;
    /**
     * Holds each combination as two consecutive entries, the producing inner subscriber and then
     * its snapshot array, so every reader polls twice.
     */
    public final BoundedQueue2<Object> queue;
    /**
     * Outstanding downstream demand, added with saturation in request and reduced by drainRegular
     * after each pass unless it is Long.MAX_VALUE.
     */
    public final AtomicLong requested;
    /**
     * Accumulates errors through ExceptionUtil; terminate swaps in the TERMINATED marker, so later
     * innerError calls see addThrowable fail and report instead.
     */
    public final AtomicReference<Throwable> errors;

    public volatile boolean cancelled;

    /**
     * Set once by resolveState; when true, drain only signals and the downstream takes values
     * through poll.
     */
    public boolean outputFused;

    /**
     * Counts completed sources that had already emitted; guarded by synchronized(this).
     */
    public int completedCount;

    /**
     * Number of non-null slots in latest; guarded by synchronized(this).
     */
    public int filledCount;

    public volatile boolean done;

    /**
     * When true, inner errors are treated as completions and reported only after the queue is
     * drained.
     */
    public final boolean delayErrors;

    public CombineLatestCoordinator(Subscriber2<? super R> downstream,
                             ThrowingFunction<? super Object[], ? extends R> combiner, int n, int bufferSize, boolean delayErrors) {
        this.downstream = downstream;
        this.combiner = combiner;
        // Each inner subscriber gets its index and bufferSize; the queue is created with the same
        // bufferSize.
        @SuppressWarnings("unchecked")
        IndexedInnerSubscriber<T>[] as = new IndexedInnerSubscriber[n];
        for (int i = 0; i < n; i++) {
            as[i] = new IndexedInnerSubscriber<T>(this, i, bufferSize);
        }
        this.subscribers = as;
        this.latest = new Object[n];
        this.queue = new BoundedQueue2<Object>(bufferSize);
        this.requested = new AtomicLong();
        this.errors = new AtomicReference<Throwable>();
        this.delayErrors = delayErrors;
    }

    /**
     * Disposes every inner subscriber; used on cancel, on combiner failure and on terminal paths.
     */
    public void cancelAll() {
        for (IndexedInnerSubscriber<T> s : subscribers) {
            s.dispose();
        }
    }

    /**
     * Only the caller that moves the counter from 0 runs the loop; other callers just raise the
     * count so the running loop does another pass.
     */
    public void drain() {
        if (getAndIncrement() != 0) {
            return;
        }

        if (outputFused) {
            drainFused();
            return;
        }
        drainRegular();
    }

    @Override
    public int resolveState(int mode) {
        if ((mode & 4) != 0) {
            return 0;
        }
        int a = mode & 2;
        outputFused = a != 0;
        return a;
    }

    public void drainRegular() {
        final Subscriber2<? super R> a = downstream;
        final BoundedQueue2<Object> queue = this.queue;

        // missed tracks how many drain calls this pass accounts for; addAndGet(-missed) at the end
        // decides whether another pass is needed.
        int missed = 1;

        for (;;) {

            long r = requested.get();
            long e = 0L;

            // Emits while demand remains; e.g. with r = 3 and two combinations queued, two values
            // are sent, the third poll finds the queue empty, and requested drops by 2.
            while (e != r) {
                // done is read before polling so a completion seen together with an empty queue
                // cannot hide an item enqueued before it.
                boolean d = done;

                Object v = queue.poll();

                boolean empty = v == null;

                if (checkTerminated(d, empty, a, queue)) {
                    return;
                }

                if (empty) {
                    break;
                }

                // Second poll of the pair: the snapshot array enqueued along with the subscriber
                // v.
                Object[] array = (Object[])queue.poll();

                R w = null;
                R combined = null;
                Throwable error = null;

                try {
                    combined = combiner.apply(array);
                } catch (Throwable ex) {
                    error = ex;
                }

                // The null-check message is built at runtime by mapping each code point through
                // its CharMapper with the seed and position; requireNonNull then turns a null
                // combiner result into an error.
                if (error == null) {
                    // decode the obfuscated message
                    short seed = (short) (SeedGenerator.seedInt() ^ 0xffffc401);
                    int[] decoded = new int["".length()];
                    CodePointIterator reader = new CodePointIterator("");
                    int length = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.nextCodePoint();
                        CharMapper mapper = CharMapper.of(codePoint);
                        decoded[length] = mapper.fromIndex(seed + length + mapper.toIndex(codePoint));
                        length++;
                    }
                    String message = new String(decoded, 0, length);

                    try {
                        w = Functions.requireNonNull(combined, message);
                    } catch (Throwable ex) {
                        error = ex;
                    }
                }

                // A combiner failure ends the stream at once: fatal errors are rethrown, every
                // source is disposed and the accumulated error is emitted.
                if (error != null) {
                    ExceptionUtils.rethrowFatal(error);
                    cancelAll();
                    ExceptionUtil.addThrowable(errors, error);
                    a.onError(ExceptionUtil.terminate(errors));
                    return;
                }

                // After the value is emitted, the subscriber that produced the snapshot is
                // replenished so it can ask its source for more.
                a.onNext(w);

                ((IndexedInnerSubscriber<T>)v).replenish();

                e++;
            }

            // When demand is exactly met, termination is still checked so a completion is
            // delivered without waiting for another request.
            if (e == r) {
                if (checkTerminated(done, queue.isEmpty(), a, queue)) {
                    return;
                }
            }

            if (e != 0) {
                if (r != Long.MAX_VALUE) {
                    requested.addAndGet(-e);
                }
            }

            int w = addAndGet(-missed);
            if (w == 0) {
                break;
            }
            missed = w;
        }
    }

    @SuppressWarnings("unchecked")
    public void innerNext(int index, T item) {
        boolean positive = false;
        synchronized (this) {
            Object[] os = latest;
            int oi = filledCount;
            if (os[index] == null) {
                oi++;
                filledCount = oi;
            }
            os[index] = item;

            if (os.length == oi) {
                // A clone is queued so later updates to latest cannot change a combination that is
                // already waiting.
                queue.matches(subscribers[index], os.clone());
                positive = false;
            } else {
                positive = true;
            }
        }

        // An item that fills no complete combination consumes no downstream demand, so the source
        // is replenished immediately instead of going through drain.
        if (positive) {
            subscribers[index].replenish();
            return;
        }
        drain();
    }

    @Override
    public void cancel() {
        cancelled = true;
        cancelAll();
    }

    @Override
    public void clear() {
        queue.clear();
    }

    public void innerError(int index, Throwable e) {
        // addThrowable fails once errors has been terminated; such late errors go to the global
        // reporter.
        if (ExceptionUtil.addThrowable(errors, e)) {
            if (!delayErrors) {
                cancelAll();
                done = true;
                drain();
            } else {
                innerComplete(index);
            }
        } else {
            ErrorReporter2.reportError(e);
        }
    }

    public void innerComplete(int index) {
        // A source that completes without ever emitting ends everything, because no full
        // combination can ever form; otherwise done is set only when the last of n emitting
        // sources completes, e.g. with n = 2 the first completion just sets completedCount to 1.
        boolean d;
        synchronized (this) {
            Object[] os = latest;
            if (os[index] != null) {
                int ci = completedCount + 1;
                if (ci == os.length) {
                    d = true;
                } else {
                    completedCount = ci;
                    return;
                }
            } else {
                d = true;
            }
            done = true;
        }
        if (d) {
            drain();
        }
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    /**
     * Stops subscribing early if a previous source already ended the stream or the downstream
     * cancelled.
     */
    public void subscribe(Publisher2<? extends T>[] sources, int n) {
        IndexedInnerSubscriber<T>[] subscribers = this.subscribers;
        for (int i = 0; i < n && !done && !cancelled; i++) {
            sources[i].subscribe(subscribers[i]);
        }
    }

    @Override
    public R poll() throws Exception {
        Object o = queue.poll();
        if (o == null) {
            return null;
        }
        R r = combiner.apply((Object[])queue.poll());
        ((IndexedInnerSubscriber<?>)o).replenish();
        return r;
    }

    /**
     * Returns true when the stream has ended: on cancel it disposes the sources and clears the
     * queue; with delayErrors it waits for an empty queue before emitting the error or completion;
     * otherwise an error is emitted at once and completion waits for an empty queue.
     */
    public boolean checkTerminated(boolean d, boolean empty, Subscriber2<?> a, BoundedQueue2<?> q) {
        if (cancelled) {
            cancelAll();
            q.clear();
            return true;
        }
        if (d) {
            if (delayErrors) {
                if (empty) {
                    Throwable e = ExceptionUtil.terminate(errors);
                    if (e != null && e != ExceptionUtil.TERMINATED) {
                        a.onError(e);
                    } else {
                        a.onComplete();
                    }
                    return true;
                }
            } else {
                Throwable e = ExceptionUtil.terminate(errors);
                if (e != null && e != ExceptionUtil.TERMINATED) {
                    cancelAll();
                    q.clear();
                    a.onError(e);
                    return true;
                }
                else
                if (empty) {
                    cancelAll();
                    a.onComplete();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void request(long n) {
        // Invalid amounts are rejected by validateRequest; valid ones are added to requested with
        // saturation and trigger a drain.
        if (SubscriptionHelper.validateRequest(n)) {
            SaturatingMath.addAtomicSaturated(requested, n);
            drain();
        }
    }

    /**
     * In fused mode each pass emits onNext(null) as a signal that poll has data, and any recorded
     * error is emitted right away, whatever delayErrors says.
     */
    public void drainFused() {
        final Subscriber2<? super R> a = downstream;
        final BoundedQueue2<Object> queue = this.queue;

        int missed = 1;

        for (;;) {

            if (cancelled) {
                queue.clear();
                return;
            }

            Throwable ex = errors.get();
            if (ex != null) {
                queue.clear();

                a.onError(ex);
                return;
            }

            boolean d = done;
            boolean empty = queue.isEmpty();

            if (!empty) {
                a.onNext(null);
            }

            if (d && empty) {
                a.onComplete();
                return;
            }

            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }
}
