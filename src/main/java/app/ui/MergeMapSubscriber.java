/*
 * Maps each upstream item to a publisher and subscribes to every inner publisher as soon as it
 * arrives. It relays their items downstream strictly in arrival order, one inner at a time. Inner
 * subscribers wait in innerQueue and buffer their own items. The current inner is drained by
 * onStart, which is the serialized drain loop. The AtomicInteger base counts pending drain
 * requests, so only one thread emits. Upstream is asked for prefetch items at first and then one
 * more each time an inner finishes. This bounds how many inners are live.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class MergeMapSubscriber<T, R> extends AtomicInteger implements Subscriber2<T>, TimerListener, InnerObserver3<R> {

    private static final long serialVersionUID = -4255299542215038287L;

    public final Subscriber2<? super R> downstream;

    public final ThrowingFunction<? super T, ? extends Publisher2<? extends R>> mapper;

    public final int prefetch;

    public final int bufferSize;

    public final BoundedQueue2<ObservableSubscriber<R>> innerQueue;

    public final ErrorMode errorMode;

    /**
     * Collects errors from upstream and inners; terminate() hands the combined error out once.
     */
    public final ErrorCollector errors;

    /**
     * Outstanding downstream demand. It stays at Long.MAX_VALUE once unbounded, because it is
     * never decremented then.
     */
    public final AtomicLong requested;

    public TimerListener upstream;

    /**
     * The inner now being emitted. It is read at the start of each drain and cleared when that
     * inner ends or fails.
     */
    public volatile ObservableSubscriber<R> current;

    public volatile boolean done;

    public volatile boolean cancelled;

    public MergeMapSubscriber(Subscriber2<? super R> actual, ThrowingFunction<? super T, ? extends Publisher2<? extends R>> mapper, int prefetch, int bufferSize, ErrorMode errorMode) {
        this.downstream = actual;
        this.mapper = mapper;
        this.prefetch = prefetch;
        this.bufferSize = bufferSize;
        this.errorMode = errorMode;
        // The queue size matches the upstream prefetch, capped by bufferSize.
        this.innerQueue = new BoundedQueue2<>(Math.min(bufferSize, prefetch));
        this.errors = new ErrorCollector();
        this.requested = new AtomicLong();
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            this.downstream.onSubscribe(this);

            int p = prefetch;
            // A prefetch of Integer.MAX_VALUE means unbounded demand, so Long.MAX_VALUE is
            // requested.
            s.request(p == Integer.MAX_VALUE ? Long.MAX_VALUE : p);
        }
    }

    @Override
    public void onStart() {
        // A nonzero count means a drain is already running. The increment tells that drain to loop
        // again, and this call returns.
        if (getAndIncrement() != 0) {
            return;
        }

        ObservableSubscriber<R> inner = this.current;
        Subscriber2<? super R> actual = this.downstream;
        ErrorMode errorMode = this.errorMode;
        int missing = 1;

        for (;;) {

            final long r = requested.get();
            boolean continueOuter = false;

            if (inner == null) {
                // In modes other than END, a recorded error ends the stream only at an inner
                // boundary, meaning no inner is active.
                if (errorMode != ErrorMode.END) {
                    if (errors.get() != null) {
                        cancelAll();
                        actual.onError(errors.terminate());
                        return;
                    }
                }

                boolean outerDone = done;
                inner = innerQueue.poll();
                boolean empty = inner == null;

                // Upstream is done and no inner is queued: the stream ends with any collected
                // error, or completes.
                if (outerDone && empty) {
                    Throwable e = errors.terminate();
                    if (e != null) {
                        actual.onError(e);
                    } else {
                        actual.onComplete();
                    }
                    return;
                }

                if (!empty) {
                    current = inner;
                }
            }

            if (inner != null) {
                final SimpleQueue<R> queue = inner.getQueue();

                if (queue != null) {
                    long e = 0L;

                    for (;;) {
                        // Items are emitted only while the emitted count e is below the demand r
                        // snapshot.
                        if (e != r) {

                            if (cancelled) {
                                cancelAll();
                                return;
                            }

                            // IMMEDIATE mode stops on any recorded error even partway through an
                            // inner.
                            if (errorMode == ErrorMode.IMMEDIATE) {
                                if (errors.get() != null) {
                                    current = null;
                                    inner.cancel();
                                    cancelAll();
                                    actual.onError(errors.terminate());
                                    return;
                                }
                            }

                            boolean d = inner.isDone();
                            R w;

                            try {
                                w = queue.poll();
                            } catch (Throwable ex) {
                                ExceptionUtils.rethrowFatal(ex);
                                current = null;
                                inner.cancel();
                                cancelAll();
                                actual.onError(ex);
                                return;
                            }

                            boolean empty = w == null;

                            // The inner is done and drained. One more upstream item is requested
                            // to replace it, and the outer loop restarts without touching the
                            // missing counter.
                            if (d && empty) {
                                current = null;
                                upstream.request(1);
                                inner = null;
                                continueOuter = true;
                                break;
                            }

                            if (empty) {
                                break;
                            }

                            actual.onNext(w);

                            e++;

                            inner.onItemConsumed();
                        } else {
                            break;
                        }
                    }

                    // Demand is used up. The termination checks run again so a finished empty
                    // inner is still released with no further request.
                    if (e == r) {

                        if (cancelled) {
                            cancelAll();
                            return;
                        }

                        if (errorMode == ErrorMode.IMMEDIATE) {
                            if (errors.get() != null) {
                                current = null;
                                inner.cancel();
                                cancelAll();
                                actual.onError(errors.terminate());
                                return;
                            }
                        }

                        boolean d = inner.isDone();
                        boolean empty = queue.isEmpty();

                        if (d && empty) {
                            current = null;
                            upstream.request(1);
                            inner = null;
                            continueOuter = true;
                        }
                    }

                    if (e != 0) {
                        // For example, with r = 5 and e = 3, requested drops to 2. Unbounded
                        // demand is left unchanged.
                        if (r != Long.MAX_VALUE) {
                            requested.addAndGet(-e);
                        }
                    }
                }
            }

            if (continueOuter) {
                continue;
            }

            // Subtracts the drain requests handled so far. If more came in meanwhile, the result
            // is nonzero and the loop runs again.
            missing = addAndGet(-missing);
            if (missing == 0) {
                break;
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        // addError fails once errors have been terminated. A late error is then sent to
        // ErrorReporter2 instead.
        if (errors.addError(t)) {
            done = true;
            onStart();
        } else {
            ErrorReporter2.report(t);
        }
    }

    /**
     * Cancels every inner still waiting in innerQueue. It does not touch current.
     */
    public void cancelAll() {
        for (;;) {
            ObservableSubscriber<R> inner = innerQueue.poll();
            if (inner == null) {
                break;
            }
            inner.cancel();
        }
    }

    @Override
    public void cancel() {
        // A repeat call does nothing, so upstream is cancelled only once.
        if (cancelled) {
            return;
        }

        cancelled = true;
        upstream.cancel();

        // drainCancel clears the queue only if no drain is running. A running drain sees cancelled
        // and cleans up itself.
        drainCancel();
    }

    @Override
    public void onInnerError(ObservableSubscriber<R> inner, Throwable t) {
        if (errors.addError(t)) {
            // Marking the inner done lets the drain release it. In modes other than END, upstream
            // is also cancelled so no new inners start.
            inner.markDone();
            if (errorMode != ErrorMode.END) {
                upstream.cancel();
            }
            onStart();
        } else {
            ErrorReporter2.report(t);
        }
    }

    @Override
    public void onInnerComplete(ObservableSubscriber<R> inner) {
        inner.markDone();
        onStart();
    }

    @Override
    public void onInnerNext(ObservableSubscriber<R> inner, R item) {
        // A failed offer means the inner produced more than its buffer holds. The inner is
        // cancelled and an ApplicationException is raised as its error.
        if (!inner.getQueue().offer(item)) {
            inner.cancel();
            onInnerError(inner, new ApplicationException());
        } else {
            onStart();
        }
    }

    @Override
    public void request(long n) {
        if (SubscriptionHelper.validateRequest(n)) {
            SaturatingMath.addAtomicSaturated(requested, n);

            onStart();
        }
    }

    @Override
    public void onNext(T item) {
        Publisher2<? extends R> w;

        try {
            w = mapper.apply(item);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            upstream.cancel();
            onError(ex);
            return;
        }

        String errorMessage = StringDecryptor.decryptKeyed("", (short) (KeySource.nextKey() ^ 0xffffebd8),
                (short) (KeySource.nextKey() ^ 0xffffa4ea));

        Publisher2<? extends R> publisher;
        try {
            publisher = (Publisher2<? extends R>) Functions.requireNonNull(w, errorMessage);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            upstream.cancel();
            onError(ex);
            return;
        }

        ObservableSubscriber<R> inner = new ObservableSubscriber<>(this, bufferSize);

        // Cancellation is checked before and after queuing and again after subscribing. Cancel may
        // run on another thread at any point.
        if (cancelled) {
            return;
        }

        innerQueue.offer(inner);

        if (cancelled) {
            return;
        }

        publisher.subscribe(inner);

        // Cancel may have cleared the queue before this inner was subscribed, so it is cancelled
        // here and the queue is cleared again.
        if (cancelled) {
            inner.cancel();
            drainCancel();
        }
    }

    public void drainCancel() {
        // Same counter as the drain. Clearing repeats until no further requests arrived during the
        // pass.
        if (getAndIncrement() == 0) {
            do {
                cancelAll();
            } while (decrementAndGet() != 0);
        }
    }

    @Override
    public void onComplete() {
        // done alone does not complete the stream. The drain completes it only once no inners
        // remain queued.
        done = true;
        onStart();
    }

}
