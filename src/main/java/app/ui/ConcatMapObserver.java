/*
 * Maps each upstream item to an inner source and emits the inner results strictly in upstream
 * order, one inner source at a time. The inherited counter serialises the work: onNext, onItem,
 * onStart, onError and onComplete all call onFinish, and only the caller that lifts the counter
 * from zero runs the drain, while the others just raise the count so that the running drain loops
 * again. The drain first polls the upstream queue, maps items and subscribes inner observers,
 * holding them in innerQueue until bufferSize are outstanding. It then empties the current inner's
 * queue and moves to the next inner once the current one is done and empty. Errors gather in the
 * ErrorCollector and reach downstream at a point set by errorMode.
 */
package app.ui;

import java.util.ArrayDeque;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConcatMapObserver<T, R> extends AtomicInteger implements Observer<T>, Disposable, ItemCallback4<R> {

    private static final long serialVersionUID = 8080567949447303262L;
    /**
     * Set by dispose and volatile so that a drain running on another thread sees it; every drain
     * stage checks it, then clears the queues and returns.
     */
    public volatile boolean cancelled;
    public final ThrowingFunction<? super T, ? extends Source2<? extends R>> mapper;

    /**
     * Zero means this observer owns the queue and onNext fills it; 1 or 2 come from requestMode in
     * onSubscribe, where the upstream itself serves as the queue.
     */
    public int sourceMode;

    /**
     * Limit on inner observers that are subscribed but not yet finished; once reached, the drain
     * stops polling upstream until one finishes.
     */
    public final int bufferSize;
    public Disposable upstream;
    public SimpleQueue<T> queue;
    public final Observer<? super R> downstream;
    public final ErrorMode errorMode;
    public final int prefetch;
    /**
     * Inner observers subscribed but waiting their turn; FIFO order is what keeps the output in
     * upstream order.
     */
    public final ArrayDeque<InnerObserver2<R>> innerQueue;
    public final ErrorCollector errors;
    /**
     * Inner whose queue is being emitted now; null between inners, which lets the drain take the
     * next one from innerQueue.
     */
    public InnerObserver2<R> current;
    public volatile boolean done;
    /**
     * Count of subscribed inners not yet finished, checked against bufferSize; the drain
     * increments it per subscription and decrements it when an inner finishes.
     */
    public int consumed;

    public ConcatMapObserver(Observer<? super R> actual, ThrowingFunction<? super T, ? extends Source2<? extends R>> mapper,
                             int bufferSize, int prefetch, ErrorMode errorMode) {
        this.downstream = actual;
        this.mapper = mapper;
        this.prefetch = prefetch;
        this.bufferSize = bufferSize;
        this.errorMode = errorMode;
        this.errors = new ErrorCollector();
        this.innerQueue = new ArrayDeque<>();
    }

    /**
     * Marks the inner done and drains, so the drain retires that inner as soon as its queue is
     * empty.
     */
    @Override
    public void onStart(InnerObserver2<R> inner) {
        inner.markDone();
        this.onFinish();
    }

    @Override
    public void onFinish() {
        // A non-zero previous value means a drain is already running; the increment tells that
        // drain to go round once more.
        if (getAndIncrement() != 0) {
            return;
        }

        SimpleQueue<T> q = this.queue;
        ArrayDeque<InnerObserver2<R>> set = this.innerQueue;
        Observer<? super R> a = this.downstream;
        ErrorMode errorMode = this.errorMode;

        // Number of signals this pass is handling; subtracted at the end to see whether more
        // arrived meanwhile.
        int missed = 1;

        outer:
        for (;;) {

            int produced = this.consumed;

            // Example: with bufferSize 2 and two unfinished inners, no further upstream item is
            // mapped until one of them completes.
            while (produced != bufferSize) {

                if (cancelled) {
                    q.clear();
                    cancelAll();
                    return;
                }

                // In immediate mode the first collected error ends the stream at once, with no
                // wait for the current inner.
                if (errorMode == ErrorMode.ERROR_IMMEDIATELY) {
                    Throwable ex = errors.get();
                    if (ex != null) {
                        q.clear();
                        cancelAll();
                        a.onError(errors.terminate());
                        return;
                    }
                }

                // Both the mapping and the null check end up in the shared failure handling below.
                Throwable failure;
                failed: {
                    Source2<? extends R> mapped;
                    try {
                        T t = q.poll();
                        if (t == null) {
                            // This unlabeled break leaves the subscription loop when the upstream
                            // queue is empty, moving on to the inner-draining stage.
                            break;
                        }
                        mapped = mapper.apply(t);
                    } catch (Throwable ex) {
                        failure = ex;
                        break failed;
                    }

                    // Builds the message text for the null check below from the reader loop and
                    // two runtime keys.
                    short key = (short) (RandomSource2.nextRandomInt() ^ 0xe4a);
                    short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x29af);
                    int[] data = new int["".length()];
                    CharReader reader = new CharReader("");
                    int n = 0;
                    while (reader.hasNext()) {
                        int cp = reader.nextChar();
                        CodeUnitType type = CodeUnitType.forCodePoint(cp);
                        data[n] = type.decodeChar(type.cipherKey(cp) - (key + n) + key2);
                        n++;
                    }
                    String message = new String(data, 0, n);

                    final Source2<? extends R> p;
                    try {
                        p = Functions.requireNonNull(mapped, message);
                    } catch (Throwable ex) {
                        failure = ex;
                        break failed;
                    }

                    // A Callable source is evaluated on the spot and its value emitted directly;
                    // it is not counted against bufferSize, a null value is skipped, and a failure
                    // is collected while the loop continues.
                    if (p instanceof Callable) {
                        @SuppressWarnings("unchecked") Callable<R> callable = (Callable<R>) p;
                        R v;

                        try {
                            v = callable.call();
                        } catch (Throwable ex) {
                            ExceptionUtils.rethrowFatal(ex);
                            this.errors.addError(ex);
                            continue;
                        }


                        if (v != null) {
                            a.onNext(v);
                        }
                        continue;
                    }

                    // The inner goes into innerQueue before subscribe, so cancelAll can reach it
                    // even while the subscription is in progress.
                    InnerObserver2<R> checkedAdd = new InnerObserver2<>(this, prefetch);
                    set.offer(checkedAdd);


                    p.subscribe(checkedAdd);

                    ++produced;
                    continue;
                }

                // Reached when the mapper or the null check fails: fatal errors are rethrown, and
                // any other failure cancels upstream and every inner and ends the stream whatever
                // the errorMode.
                ExceptionUtils.rethrowFatal(failure);
                upstream.dispose();
                q.clear();
                cancelAll();
                this.errors.addError(failure);
                a.onError(this.errors.terminate());
                return;
            }

            // Stores the updated count of outstanding inners for the next pass.
            this.consumed = produced;

            if (this.cancelled) {
                q.clear();
                cancelAll();
                return;
            }

            if (errorMode == ErrorMode.ERROR_IMMEDIATELY) {
                Throwable ex = errors.get();
                if (ex != null) {
                    q.clear();
                    cancelAll();
                    a.onError(errors.terminate());
                    return;
                }
            }

            InnerObserver2<R> innerSource = this.current;
            // With no inner being drained the drain is at a boundary, which is where
            // ERROR_AT_BOUNDARY lets collected errors out.
            if (innerSource == null) {

                if (errorMode == ErrorMode.ERROR_AT_BOUNDARY) {
                    Throwable ex = errors.get();
                    if (ex != null) {
                        q.clear();
                        cancelAll();
                        a.onError(errors.terminate());
                        return;
                    }
                }

                // done is read before polling, so an inner queued before upstream completed is
                // still found and the stream does not finish early.
                boolean d = this.done;
                innerSource = set.poll();
                boolean empty = innerSource == null;

                // Upstream is finished and no inner is waiting, so the stream ends with any
                // collected errors, or completes when there are none.
                if (d && empty) {
                    Throwable ex = errors.get();
                    if (ex != null) {
                        q.clear();
                        cancelAll();
                        a.onError(errors.terminate());
                    } else {
                        a.onComplete();
                    }
                    return;
                }

                if (!empty) {
                    this.current = innerSource;
                }
            }

            if (innerSource != null) {
                SimpleQueue<R> innerQueue1 = innerSource.getQueue();
                for (;;) {
                    if (this.cancelled) {
                        q.clear();
                        cancelAll();
                        return;
                    }

                    boolean innerDone = innerSource.isDone();

                    if (errorMode == ErrorMode.ERROR_IMMEDIATELY) {
                        Throwable ex = errors.get();
                        if (ex != null) {
                            q.clear();
                            cancelAll();
                            a.onError(errors.terminate());
                            return;
                        }
                    }

                    R w;
                    boolean empty;

                    try {
                        w = innerQueue1.poll();
                        if (w == null) {
                            empty = true;
                        } else {
                            empty = false;
                        }

                        // A finished inner with an empty queue is retired and its slot is freed,
                        // and the outer loop restarts so another upstream item can be mapped.
                        if (innerDone && empty) {

                            this.current = null;
                            this.consumed--;

                            continue outer;
                        }
                    } catch (Throwable ex) {
                        ExceptionUtils.rethrowFatal(ex);
                        this.errors.addError(ex);
                        this.current = null;
                        this.consumed--;
                        continue outer;
                    }

                    if (!empty) {
                        a.onNext(w);
                    } else {

                        // The inner is not done but has nothing queued, so the drain waits for its
                        // next onItem or onStart signal.
                        break;
                    }
                }
            }

            // Reaching zero means no signal arrived during this pass and the drain can stop;
            // otherwise it loops again.
            missed = addAndGet(-missed);
            if (missed == 0) {
                return;
            }

        }
    }

    @Override
    public void dispose() {
        // The counter is incremented and never lowered here, so no later onFinish call can start a
        // drain; if a drain is already running, it sees cancelled and does the cleanup itself.
        cancelled = true;
        if (getAndIncrement() == 0) {
            queue.clear();
            cancelAll();
        }
    }

    /**
     * Disposes the current inner, then polls and disposes every waiting inner, leaving innerQueue
     * empty.
     */
    public void cancelAll() {
        InnerObserver2<R> active = this.current;
        if (active != null) {
            active.dispose();
        }
        for (;;) {
            active = innerQueue.poll();
            if (active == null) {
                break;
            }
            active.dispose();
        }
    }

    @Override
    public boolean isDisposed2() {
        return cancelled;
    }

    @Override
    public void onError(Throwable t) {

        // When the collector accepts the error, upstream is marked done and the drain decides when
        // to emit it, according to errorMode; otherwise the error goes to the global reporter.
        if (this.errors.addError(t)) {

            this.done = true;

            this.onFinish();
        } else {

            ErrorReporter2.reportError(t);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {

        // setOnce guards against a second subscription; the upstream is stored only when it is
        // accepted.
        if (DisposableHelper.setOnce(this.upstream, d)) {
            this.upstream = d;


            if (d instanceof Subscription) {

                @SuppressWarnings("unchecked")
                Subscription qd = (Subscription) d;

                // A reply of 1 makes the upstream the queue, already complete, so the drain runs
                // at once; a reply of 2 uses it as a queue that upstream signals through onNext as
                // it fills.
                int m = qd.requestMode(3);

                if (m == 1) {
                    sourceMode = m;
                    queue = qd;
                    this.done = true;

                    this.downstream.onSubscribe(this);

                    this.onFinish();
                    return;
                }
                if (m == 2) {
                    sourceMode = m;
                    queue = qd;

                    this.downstream.onSubscribe(this);

                    return;
                }
            }

            // Any other reply falls back to a queue of this observer's own, sized by prefetch.
            queue = ReactiveQueues.createQueue(prefetch);

            this.downstream.onSubscribe(this);
        }
    }

    /**
     * In immediate mode upstream is cancelled, and the failed inner is marked done so that the
     * drain moves past it.
     */
    @Override
    public void onFailure(InnerObserver2<R> sender, Throwable ex) {


        if (this.errors.addError(ex)) {
            if (errorMode == ErrorMode.ERROR_IMMEDIATELY) {
                upstream.dispose();
            }
            sender.markDone();
            this.onFinish();
        } else {

            ErrorReporter2.reportError(ex);
        }
    }

    /**
     * Values go into the inner's own queue, not downstream, so that the drain alone emits them in
     * order.
     */
    @Override
    public void onItem(InnerObserver2<R> inner, R value) {
        inner.getQueue().offer(value);
        this.onFinish();
    }

    @Override
    public void onNext(T t) {

        // In the fused modes the item already sits in the upstream queue, so onNext only triggers
        // the drain.
        if (sourceMode == 0) {
            queue.offer(t);
        }
        this.onFinish();
    }

    @Override
    public void onComplete() {
        this.done = true;
        this.onFinish();
    }
}
