/*
 * Maps each upstream item to an inner source and emits the inner results downstream one source at
 * a time, in item order. Items wait in a queue, either the upstream's own fused queue or a bounded
 * queue of size prefetch, and a single drain loop pulls them out, applies the mapper and
 * subscribes the shared inner observer. The AtomicInteger this class extends is the work counter
 * that keeps that loop to one thread at a time. Errors gather in one collector, and delayErrors
 * decides whether they end the stream at once or only after the queue runs dry.
 */
package app.ui;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConcatMapSubscriber<T, R> extends AtomicInteger implements Observer<T>, StateListener2 {

    private static final long serialVersionUID = -6951100001833242599L;

    public final Observer<? super R> downstream;
    public final ThrowingFunction<? super T, ? extends Source2<? extends R>> mapper;
    public final ForwardingObserver13<R> innerObserver;
    public final ErrorCollector errors;
    public final DisposableHolder2 cancelArbiter;
    public final boolean delayErrors;
    public final int prefetch;
    public SimpleQueue<T> queue;
    public StateListener2 upstream;
    public volatile boolean active;
    public volatile boolean done;
    public volatile boolean cancelled;
    public int sourceMode;

    public ConcatMapSubscriber(
            Observer<? super R> actual,
            ThrowingFunction<? super T, ? extends Source2<? extends R>> mapper,
            int bufferSize,
            boolean delayErrors
    ) {
        this.downstream = actual;
        this.mapper = mapper;
        this.prefetch = bufferSize;
        this.delayErrors = delayErrors;
        this.errors = new ErrorCollector();
        // The inner observer gets both the downstream and this subscriber, so inner results go
        // straight downstream without passing through the queue.
        this.innerObserver = new ForwardingObserver13<>(actual, this);
        this.cancelArbiter = new DisposableHolder2();
    }

    @Override
    public void onSubscribe(StateListener2 s) {
        // Goes on only when setOnce accepts the new subscription; otherwise none of the fields
        // below are touched.
        if (DisposableHelper.setOnce(this.upstream, s)) {
            this.upstream = s;

            if (s instanceof Subscription) {
                @SuppressWarnings("unchecked")
                Subscription<T> qd = (Subscription<T>) s;

                // Negotiate queue fusion with the upstream
                int m = qd.negotiateFusion(3);
                // Mode 1: the upstream's queue already holds every item, so done is set at once
                // and one drain can emit everything without waiting for onNext.
                if (m == 1) {
                    this.sourceMode = m;
                    this.queue = qd;
                    this.done = true;

                    this.downstream.onSubscribe(this);

                    drain();
                    return;
                }
                // Mode 2: the upstream fills its own queue and calls onNext only as a signal, so
                // no drain is needed until that signal arrives.
                if (m == 2) {
                    this.sourceMode = m;
                    this.queue = qd;

                    this.downstream.onSubscribe(this);
                    return;
                }
            }

            // No fusion: items arrive through onNext and are buffered here, at most prefetch of
            // them.
            this.queue = new BoundedQueue2<T>(this.prefetch);

            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        // Only in mode 0 does the value need storing; in the fused modes it is already in the
        // upstream's queue, so the argument is ignored and only a drain is triggered.
        if (this.sourceMode == 0) {
            this.queue.offer(t);
        }
        drain();
    }

    @Override
    public void onError(Throwable t) {
        // When the collector refuses the error, it goes to the global reporter instead of
        // downstream.
        if (this.errors.addError(t)) {
            this.done = true;
            drain();
        } else {
            ErrorReporter2.report(t);
        }
    }

    @Override
    public void onComplete() {
        this.done = true;
        drain();
    }

    public void drain() {
        // Only the caller that moves the counter from 0 runs the loop; every other caller just
        // raises it, which makes the running loop take another pass (see the decrement at the
        // end). Example: calls A and B overlap, A moves 0→1 and loops, B moves 1→2 and returns;
        // A's first decrement gives 1, so it loops again, and the next gives 0 and it exits.
        if (getAndIncrement() != 0) {
            return;
        }

        final Observer<? super R> downstream = this.downstream;
        final SimpleQueue<T> queue = this.queue;
        final ErrorCollector errors = this.errors;

        for (; ; ) {

            // While an inner source is active, queued items are left in place, so only one inner
            // source runs at a time.
            if (!active) {
                if (cancelled) {
                    queue.clear();
                    return;
                }

                // Without delayErrors, any collected error ends the stream at the next pass, even
                // with items still queued.
                if (!delayErrors) {
                    Throwable ex = errors.get();
                    if (ex != null) {
                        queue.clear();
                        downstream.onError(errors.terminate());
                        return;
                    }
                }

                // done is read before polling, so an empty poll after a done flag means the queue
                // really has nothing more to give.
                boolean d = done;

                T t;

                try {
                    t = queue.poll();
                } catch (Throwable ex) {
                    ExceptionUtils.rethrowFatal(ex);
                    upstream.dispose();

                    errors.addError(ex);
                    downstream.onError(errors.terminate());
                    return;
                }

                // Terminal case: the upstream is done and the queue is empty, so either the
                // gathered errors or a plain completion goes downstream, never both.
                if (d && t == null) {
                    Throwable ex = errors.terminate();
                    if (ex != null) {
                        downstream.onError(ex);
                    } else {
                        downstream.onComplete();
                    }
                    return;
                }

                if (t != null) {
                    Source2<? extends R> s;

                    try {
                        // A null result from the mapper is rejected here and handled like a mapper
                        // failure: upstream cancelled, queue cleared, error sent.
                        s = Functions.requireNonNull(mapper.apply(t), StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffd544), (short) (SeedGenerator.seedInt() ^ 0xffffef27)));
                    } catch (Throwable ex) {
                        ExceptionUtils.rethrowFatal(ex);
                        upstream.dispose();
                        queue.clear();

                        errors.addError(ex);
                        downstream.onError(errors.terminate());
                        return;
                    }

                    // A Callable source is evaluated right here, with no subscription; a null
                    // value counts as empty and the loop moves on to the next item.
                    if (s instanceof Callable) {
                        @SuppressWarnings("unchecked")
                        Callable<R> callable = (Callable<R>) s;

                        R u;

                        try {
                            u = callable.call();
                        } catch (Throwable ex) {
                            ExceptionUtils.rethrowFatal(ex);
                            // A failing Callable only adds to the collector; the loop goes on, and
                            // the error surfaces at the next pass or at termination, depending on
                            // delayErrors.
                            errors.addError(ex);
                            continue;
                        }

                        if (u == null) {
                            continue;
                        }

                        if (!cancelled) {
                            downstream.onNext(u);
                        }
                        continue;
                    } else {
                        // active is set before subscribing, so any further pass of this loop
                        // leaves the queue alone until the inner source is finished.
                        active = true;
                        s.subscribe(innerObserver);
                    }
                }
            }

            if (decrementAndGet() == 0) {
                break;
            }
        }
    }

    @Override
    public void dispose() {
        // cancelled is set first, so the next drain pass clears the queue and returns instead of
        // emitting.
        cancelled = true;
        upstream.dispose();
        cancelArbiter.dispose();
    }

    @Override
    public boolean isDisposed2() {
        return upstream.isDisposed2();
    }
}
