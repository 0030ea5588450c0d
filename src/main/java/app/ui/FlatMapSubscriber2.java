/*
 * Merges the publishers produced by mapping each upstream item into one downstream stream,
 * honouring downstream demand and limiting how many items are pulled from upstream. Each mapped
 * publisher gets an InnerSubscriber2 kept in a copy-on-write array, while Callable results skip
 * that and are emitted at once or parked in a shared main queue. The inherited AtomicInteger is a
 * work-in-progress counter: whichever thread raises it from zero runs drainLoop, and other threads
 * only bump it so that loop makes another pass. Errors gather in an ErrorCollector and are
 * delivered as soon as seen or, with delayErrors, only once all sources are finished.
 */
package app.ui;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapSubscriber2<T, U> extends AtomicInteger implements TimerListener, Subscriber2<T> {

    /**
     * Sentinel for no active inners; compared by identity, so it stays distinct from TERMINATED
     * even though both are empty arrays.
     */
    public static final InnerSubscriber2<?, ?>[] EMPTY = new InnerSubscriber2[0];

    /**
     * Installed once by disposeAll; after that addInner disposes newcomers and removeInner returns
     * at once.
     */
    public static final InnerSubscriber2<?, ?>[] TERMINATED = new InnerSubscriber2[0];

    private static final long serialVersionUID = -2117620485640801370L;

    public final Subscriber2<? super U> downstream;

    public final ThrowingFunction<? super T, ? extends Publisher2<? extends U>> mapper;

    public final boolean delayErrors;
    public final int bufferSize;
    public final int maxConcurrency;
    public final int limit;

    /**
     * Gathers failures from upstream, the mapper, Callable sources and inners; checkTerminated and
     * drainLoop deliver what it holds.
     */
    public final ErrorCollector errors = new ErrorCollector();

    public final AtomicReference<InnerSubscriber2<?, ?>[]> subscribers;

    /**
     * Main queue for values from Callable sources; created lazily by getMainQueue and read by
     * drainLoop on another thread, hence volatile.
     */
    public volatile PollableQueue<U> queue;

    /**
     * Id and array position of the inner served last, so the next drain pass resumes round-robin
     * where it stopped.
     */
    public long currentId;

    public int lastIndex;

    public FlatMapSubscriber2(Subscriber2<? super U> downstream,
                              ThrowingFunction<? super T, ? extends Publisher2<? extends U>> mapper,
                              boolean delayErrors, int bufferSize, int maxConcurrency) {
        this.subscribers = new AtomicReference<>();
        this.downstream = downstream;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
        this.bufferSize = bufferSize;
        this.maxConcurrency = maxConcurrency;
        // Upstream is refilled in batches of half the buffer, at least one: bufferSize 128 gives
        // limit 64, bufferSize 1 gives 1.
        this.limit = Math.max(1, bufferSize >> 1);
        // Starts with the shared empty array; addInner and removeInner swap in new arrays by
        // compare-and-set.
        this.subscribers.lazySet(EMPTY);
    }

    @Override
    public void onSubscribe(TimerListener subscription) {
        // Only the first subscription is taken; downstream receives this object as its
        // subscription before any upstream request, so it can cancel before anything is requested.
        if (SubscriptionHelper.setIfUnset(upstream, subscription)) {
            this.upstream = subscription;
            downstream.onSubscribe(this);

            if (!cancelled) {
                int b = bufferSize;
                // A bufferSize of Integer.MAX_VALUE means unbounded: request everything and never
                // replenish.
                if (b == Integer.MAX_VALUE) {
                    subscription.request(Long.MAX_VALUE);
                } else {
                    subscription.request(b);
                }
            }
        }
    }

    /**
     * Counts upstream slots freed outside drainLoop; at limit it resets and requests limit more.
     */
    public int replenishCount;

    public TimerListener upstream;

    /**
     * Set once by cancel; every drain step checks it to stop emitting and clear the main queue.
     */
    public volatile boolean cancelled;

    public void tryEmitScalar(U value) {
        int state = get();
        short key = (short) (SeedSource.nextSeed() ^ 0x3f3c);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            codePoints[length] = shifter.fromValue(shifter.toValue(codePoint) - (key + length));
            length++;
        }
        String message = new String(codePoints, 0, length);
        // Fast path: if no drain runs and this thread wins the move from 0 to 1, emit directly;
        // requiring an empty main queue keeps earlier queued scalars ahead.
        if (state == 0 && compareAndSet(0, 1)) {
            long requested = this.requested.get();

            SimpleQueue<U> q = queue;
            if (requested != 0 && (q == null || q.isEmpty())) {
                downstream.onNext(value);

                if (requested != Long.MAX_VALUE) {
                    this.requested.decrementAndGet();
                }

                // Each directly emitted scalar used one upstream slot; with limit 64, the 64th
                // triggers request(64).
                if (bufferSize != Integer.MAX_VALUE && !cancelled) {
                    if (++replenishCount == limit) {
                        replenishCount = 0;
                        upstream.request(limit);
                    }
                }
            } else {
                if (q == null) {
                    q = getMainQueue();
                }
                // A refused offer ends the stream with an error.
                if (!q.offer(value)) {
                    onError(new IllegalStateException(message));
                    return;
                }
            }
            // If other threads signalled work meanwhile, fall through to drainLoop while still
            // owning the counter.
            if (decrementAndGet() == 0) {
                return;
            }
        } else {
            // Slow path: queue the value first, then only the thread that lifts the counter from
            // zero drains.
            if (!getMainQueue().offer(value)) {
                onError(new IllegalStateException(message));
                return;
            }
            if (getAndIncrement() != 0) {
                return;
            }
        }
        drainLoop();
    }

    /**
     * Creates an inner's queue on first need, sized by maxConcurrency, and stores it on the inner
     * where drainLoop reads it.
     */
    public SimpleQueue<U> getInnerQueue(InnerSubscriber2<T, U> inner) {
        SimpleQueue<U> s = inner.queue;
        if (s == null) {
            s = new RingBufferQueue<U>(maxConcurrency);
            inner.queue = s;
        }
        return s;
    }

    /**
     * Same fast and slow split as tryEmitScalar, but values wait in the inner's own queue and each
     * direct emission asks that inner for one more item.
     */
    public void innerNext(U value, InnerSubscriber2<T, U> inner) {
        int state = get();
        String message = StringDecryptor.decryptXor("", (short) (SeedSource.nextSeed() ^ 0x71fd));
        if (state == 0 && compareAndSet(0, 1)) {
            long requested = this.requested.get();
            SimpleQueue<U> q = inner.queue;
            if (requested != 0 && (q == null || q.isEmpty())) {
                downstream.onNext(value);

                if (requested != Long.MAX_VALUE) {
                    this.requested.decrementAndGet();
                }

                inner.request(1);
            } else {
                if (q == null) {
                    q = getInnerQueue(inner);
                }

                if (!q.offer(value)) {
                    onError(new ApplicationException(message));
                    return;
                }
            }

            if (decrementAndGet() == 0) {
                return;
            }
        } else {
            SimpleQueue<U> q = inner.queue;
            if (q == null) {
                q = new RingBufferQueue<U>(maxConcurrency);
                inner.queue = q;
            }

            if (!q.offer(value)) {
                onError(new ApplicationException(message));
                return;
            }

            if (getAndIncrement() != 0) {
                return;
            }
        }
        drainLoop();
    }

    /**
     * Copy-on-write removal retried until the compare-and-set wins; returns quietly if the array
     * is terminated, empty or lacks the inner.
     */
    public void removeInner(InnerSubscriber2<T, U> inner) {
        for (; ; ) {
            InnerSubscriber2<?, ?>[] inners = subscribers.get();
            if (inners == TERMINATED || inners == EMPTY) {
                return;
            }

            int n = inners.length;
            int j = -1;
            for (int i = 0; i < n; i++) {
                if (inners[i] == inner) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }

            InnerSubscriber2<?, ?>[] next;
            // Example: n=3, j=1 copies slot 0, then slot 2 into slot 1; removing the only inner
            // reuses EMPTY.
            if (n == 1) {
                next = EMPTY;
            } else {
                next = new InnerSubscriber2[n - 1];
                System.arraycopy(inners, 0, next, 0, j);
                System.arraycopy(inners, j + 1, next, j, n - j - 1);
            }
            if (subscribers.compareAndSet(inners, next)) {
                return;
            }
        }

    }

    @Override
    public void request(long n) {
        // Invalid amounts are ignored; valid ones are added to requested and a drain pass then
        // uses the new demand.
        if (SubscriptionHelper.isValidRequest(n)) {
            SaturatingMath.addAtomicSaturated(requested, n);
            drain();
        }
    }

    @Override
    public void cancel() {
        // Cancels upstream and all inners once; the counter is raised and, if this call won it,
        // never lowered, so later drain calls never enter drainLoop and the main queue is cleared
        // here instead.
        if (!cancelled) {
            cancelled = true;

            upstream.cancel();

            disposeAll();

            if (getAndIncrement() == 0) {
                SimpleQueue<U> q = queue;
                if (q != null) {
                    q.clear();
                }
            }
        }
    }

    /**
     * Lazily builds the main queue: BoundedQueue2 sized by maxConcurrency when bufferSize is
     * unbounded, else a RingBufferQueue of bufferSize, e.g. capacity 128 for bufferSize 128.
     */
    public SimpleQueue<U> getMainQueue() {
        PollableQueue<U> q = queue;
        if (q == null) {
            if (bufferSize == Integer.MAX_VALUE) {
                q = new BoundedQueue2<U>(maxConcurrency);
            } else {
                q = new RingBufferQueue<U>(bufferSize);
            }
            queue = q;
        }
        return q;
    }

    /**
     * Only a caller that moves the counter from zero runs the loop; the others leave a mark the
     * running loop picks up.
     */
    public void drain() {
        if (getAndIncrement() == 0) {
            drainLoop();
        }
    }

    public void disposeAll() {
        if (subscribers.get() != TERMINATED) {
            // getAndSet lets only one caller dispose the inners even if two pass the first check
            // together.
            InnerSubscriber2<?, ?>[] inners = subscribers.getAndSet(TERMINATED);
            if (inners != TERMINATED) {
                for (InnerSubscriber2<?, ?> inner : inners) {
                    inner.dispose();
                }

                // Errors still undelivered at this point go to the global reporter.
                Throwable e = errors.terminate();
                if (e != null && e != ExceptionUtil.TERMINATED) {
                    ErrorReporter2.report(e);
                }
            }
        }
    }

    /**
     * True means stop: after cancel, with the main queue cleared, or, without delayErrors, once
     * the first error has been sent downstream.
     */
    public boolean checkTerminated() {
        if (cancelled) {
            SimpleQueue<U> q = queue;
            if (q != null) {
                q.clear();
            }
            return true;
        }
        if (!delayErrors && errors.get() != null) {
            downstream.onError(errors.terminate());
            return true;
        }
        return false;
    }

    @Override
    public void onNext(T value) {
        // Items arriving after an error or completion are dropped.
        if (done) {
            return;
        }
        Object mapped;

        try {
            mapped = mapper.apply(value);
        } catch (Throwable ex) {
            // Fatal throwables propagate; any other mapper failure cancels upstream and ends the
            // stream.
            ExceptionUtils.rethrowFatal(ex);
            upstream.cancel();
            onError(ex);
            return;
        }

        String message = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x5e45));
        Publisher2<? extends U> source;

        try {
            // A null publisher from the mapper is handled like a mapper failure.
            source = (Publisher2<? extends U>) ExceptionHelper.requireNonNull(mapped, message);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            upstream.cancel();
            onError(ex);
            return;
        }

        // Callable publishers are treated as scalars: their value is read now instead of
        // subscribing an inner.
        if (source instanceof Callable) {
            U u;

            try {
                @SuppressWarnings("unchecked") Callable<U> c = (Callable<U>) source;

                u = c.call();
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                // A failing call is recorded without cancelling upstream; drain decides when to
                // report it.
                errors.addError(ex);
                drain();
                return;
            }

            if (u != null) {
                tryEmitScalar(u);
            } else {
                // A null value emits nothing but still used an upstream slot, so it counts toward
                // replenishment.
                if (bufferSize != Integer.MAX_VALUE && !cancelled) {
                    if (++replenishCount == limit) {
                        replenishCount = 0;
                        upstream.request(limit);
                    }
                }
            }
        } else {
            // Each inner gets a rising id and joins the array before subscribing, so drainLoop can
            // find values it emits at once and will not complete too early.
            InnerSubscriber2<T, U> inner = new InnerSubscriber2<T, U>(this, nextId++);
            addInner(inner);
            source.subscribe(inner);
        }
    }

    public long nextId;

    /**
     * Copy-on-write append retried until the compare-and-set wins; after termination the inner is
     * disposed instead of added.
     */
    public void addInner(InnerSubscriber2<T, U> inner) {
        for (; ; ) {
            InnerSubscriber2<?, ?>[] current = subscribers.get();
            if (current == TERMINATED) {
                inner.dispose();
                return;
            }
            int n = current.length;
            InnerSubscriber2<?, ?>[] next = new InnerSubscriber2[n + 1];
            System.arraycopy(current, 0, next, 0, n);
            next[n] = inner;
            if (subscribers.compareAndSet(current, next)) {
                return;
            }
        }
    }

    /**
     * Upstream has finished; drainLoop completes only when this is set, the main queue is empty
     * and no inners remain.
     */
    public volatile boolean done;

    @Override
    public void onError(Throwable e) {
        // A second terminal error goes to the global reporter, as does one the collector refuses.
        if (done) {
            ErrorReporter2.report(e);
            return;
        }
        if (errors.addError(e)) {
            done = true;
            drain();
        } else {
            ErrorReporter2.report(e);
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        drain();
    }

    /**
     * Outstanding downstream demand; Long.MAX_VALUE means unbounded and is never decremented.
     */
    public final AtomicLong requested = new AtomicLong();

    /**
     * Runs while owning the counter; missed is how many signals this pass covers and is subtracted
     * at the end to decide whether to loop again.
     */
    public void drainLoop() {
        int missed = 1;

        Subscriber2<? super U> child = downstream;

        for (; ; ) {
            if (checkTerminated()) {
                return;
            }

            long r = requested.get();
            boolean unbounded = r == Long.MAX_VALUE;
            long replenish = 0;

            PollableQueue<U> q = queue;
            U o;

            // Phase one: emit queued scalars while demand lasts, each one freeing an upstream
            // slot.
            if (q != null) {

                for (; ; ) {
                    long scalarRequest = 0;
                    o = null;
                    while (r != 0) {
                        o = q.poll();

                        if (checkTerminated()) {
                            return;
                        }

                        if (o == null) {
                            break;
                        }

                        child.onNext(o);
                        replenish++;
                        scalarRequest++;
                        r--;
                    }

                    if (scalarRequest != 0) {
                        if (unbounded) {
                            r = Long.MAX_VALUE;
                        } else {
                            // Demand is settled per batch: requested 10 with 4 emitted leaves r at
                            // 6, unless new requests arrived meanwhile.
                            r = requested.addAndGet(-scalarRequest);
                        }
                    }
                    if (r == 0 || o == null) {
                        break;
                    }
                }
            }

            boolean d = done;
            q = queue;
            InnerSubscriber2<?, ?>[] inner = subscribers.get();
            int n = inner.length;

            // Phase two: finish once upstream is done, no scalars wait and no inners remain; a
            // collected error replaces onComplete.
            if (d && (q == null || q.isEmpty()) && n == 0) {
                Throwable ex = errors.terminate();
                if (ex == null) {
                    child.onComplete();
                } else {
                    child.onError(ex);
                }
                return;
            }

            boolean innerCompleted = false;
            if (n != 0) {
                long startId = currentId;
                int j = lastIndex;

                // resume from the inner subscriber that was served last
                if (n <= j || inner[j].timeoutMillis != startId) {
                    if (n <= j) {
                        j = 0;
                    }
                    int k = j;
                    for (int i = 0; i < n; i++) {
                        if (inner[k].timeoutMillis == startId) {
                            break;
                        }
                        k++;
                        if (k == n) {
                            k = 0;
                        }
                    }
                    j = k;
                    lastIndex = j;
                    currentId = inner[j].timeoutMillis;
                }

                // Phase three: visit each inner once, round-robin, draining its queue while demand
                // remains.
                innerLoop:
                for (int i = 0; i < n; i++) {
                    if (checkTerminated()) {
                        return;
                    }

                    @SuppressWarnings("unchecked") InnerSubscriber2<T, U> is = (InnerSubscriber2<T, U>) inner[j];

                    U v = null;

                    long produced = 0;

                    for (; ; ) {

                        if (checkTerminated()) {
                            return;
                        }

                        SimpleQueue<U> iq = is.queue;
                        if (iq != null) {
                            while (r != 0) {
                                try {
                                    v = iq.poll();
                                } catch (Throwable ex) {
                                    // A failing poll disposes and removes that inner, records the
                                    // error and moves on.
                                    ExceptionUtils.rethrowFatal(ex);
                                    is.dispose();
                                    errors.addError(ex);

                                    if (checkTerminated()) {
                                        return;
                                    }

                                    removeInner(is);

                                    innerCompleted = true;

                                    i++;
                                    continue innerLoop;
                                }

                                if (v == null) {
                                    break;
                                }

                                child.onNext(v);

                                if (checkTerminated()) {
                                    return;
                                }

                                r--;
                                produced++;
                            }

                            // The same count emitted from this inner is requested back from it.
                            if (produced != 0) {
                                if (unbounded) {
                                    r = Long.MAX_VALUE;
                                } else {
                                    r = requested.addAndGet(-produced);
                                }
                                is.request(produced);
                                produced = 0;
                            }
                        }

                        if (r == 0 || v == null) {
                            break;
                        }
                    }

                    boolean innerDone = is.done;
                    SimpleQueue<U> innerQueue = is.queue;

                    // An inner that is done and drained is removed and frees one upstream slot.
                    if (innerDone && (innerQueue == null || innerQueue.isEmpty())) {
                        removeInner(is);

                        if (checkTerminated()) {
                            return;
                        }

                        replenish++;
                        innerCompleted = true;
                    }

                    // Out of demand: stop here so the next pass starts with this inner.
                    if (r == 0) {
                        break;
                    }

                    j++;
                    if (j == n) {
                        j = 0;
                    }
                }
                // Stored so the next pass can find this inner by id even if the array shrinks.
                lastIndex = j;
                currentId = inner[j].timeoutMillis;
            }

            // Replacements for consumed scalars and finished inners are requested from upstream in
            // one call.
            if (replenish != 0 && !cancelled) {
                upstream.request(replenish);
            }

            // A removed inner changes the array and may allow completion, so loop again without
            // lowering the counter.
            if (innerCompleted) {
                continue;
            }

            // Leaves only when no signals arrived during the pass; otherwise repeats with the new
            // count.
            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }
}
