/*
 * Maps each source item to an inner publisher and forwards only the items of the newest inner.
 * Each item gets a new PrefetchSubscriber2 that replaces the one in current by compare-and-set;
 * the previous inner has its no-argument request() called first. drain is a single serialized
 * loop, guarded by the AtomicInteger counter with a missed count. It moves queued inner items
 * downstream within the requested demand and decides when to terminate. Errors gather in errors:
 * with delayErrors they surface only once the source is done and no inner remains, otherwise the
 * first error ends the stream at once.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapSubscriber8<T, R> extends AtomicInteger implements Subscriber2<T>, TimerListener {

    private static final long serialVersionUID = -3491074160481096299L;
    public final Subscriber2<? super R> downstream;
    public final ThrowingFunction<? super T, ? extends Publisher2<? extends R>> mapper;
    public final int prefetch;
    public final boolean delayErrors;

    /**
     * Newest inner subscriber. It is null when none is active and EMPTY after disposeCurrent, and
     * once it is EMPTY onNext installs no new inner.
     */
    public final AtomicReference<PrefetchSubscriber2<T, R>> current = new AtomicReference<PrefetchSubscriber2<T, R>>();

    public final ErrorCollector errors;

    public final AtomicLong requested = new AtomicLong();

    public TimerListener upstream;

    public volatile boolean cancelled;

    public static final PrefetchSubscriber2<Object, Object> EMPTY;

    static {
        EMPTY = new PrefetchSubscriber2<Object, Object>(null, -1L, 1);
        EMPTY.request();
    }

    /**
     * Count of source items received so far; it numbers each inner and tells request whether any
     * source item has arrived yet.
     */
    public volatile long index;

    public volatile boolean done;

    public FlatMapSubscriber8(Subscriber2<? super R> actual, ThrowingFunction<? super T, ? extends Publisher2<? extends R>> mapper, int prefetch, boolean delayErrors) {
        this.downstream = actual;
        this.mapper = mapper;
        this.prefetch = prefetch;
        this.delayErrors = delayErrors;
        this.errors = new ErrorCollector();
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.validate(upstream, s)) {
            upstream = s;

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onError(Throwable t) {
        // Only an error that arrives before done and is accepted by addError gets recorded; any
        // other error goes to ErrorReporter2.
        if (!done && errors.addError(t)) {
            if (!delayErrors) {
                disposeCurrent();
            }
            done = true;
            drain();
        } else {
            ErrorReporter2.report(t);
        }
    }

    @Override
    public void cancel() {
        if (!cancelled) {
            cancelled = true;

            upstream.cancel();

            disposeCurrent();
        }
    }

    public void drain() {
        // Only the caller that raises the counter from 0 runs the loop; other callers just bump
        // it, and the running loop makes another pass for them.
        if (getAndIncrement() != 0) {
            return;
        }

        final Subscriber2<? super R> actual = this.downstream;
        int missed = 1;

        for (;;) {

            if (cancelled) {
                current.lazySet(null);
                return;
            }

            if (done) {
                // With delayErrors, termination waits until no inner is current, then emits the
                // collected error if there is one, otherwise completes.
                if (delayErrors) {
                    if (current.get() == null) {
                        if (errors.get() != null) {
                            actual.onError(errors.terminate());
                        } else {
                            actual.onComplete();
                        }
                        return;
                    }
                } else {
                    // Without delayErrors, a recorded error ends the stream at once, after the
                    // active inner is disposed.
                    if (errors.get() != null) {
                        disposeCurrent();
                        actual.onError(errors.terminate());
                        return;
                    }
                    if (current.get() == null) {
                        actual.onComplete();
                        return;
                    }
                }
            }

            PrefetchSubscriber2<T, R> ml = current.get();
            SimpleQueue<R> q = ml != null ? ml.queue : null;

            if (q != null) {
                // A finished inner with an empty queue is cleared by compareAndSet, so an inner
                // installed meanwhile is not overwritten, and the loop checks again.
                if (ml.done) {
                    if (!delayErrors) {
                        if (errors.get() != null) {
                            disposeCurrent();
                            actual.onError(errors.terminate());
                            return;
                        }
                        if (q.isEmpty()) {
                            current.compareAndSet(ml, null);
                            continue;
                        }
                    } else {
                        if (q.isEmpty()) {
                            current.compareAndSet(ml, null);
                            continue;
                        }
                    }
                }

                // At most r items are emitted, counted in e. For example, with 3 requested and 5
                // queued, 3 are sent, 3 is subtracted from requested and the inner is asked for 3
                // more.
                long r = requested.get();
                long e = 0L;
                boolean retry = false;

                while (e != r) {

                    if (cancelled) {
                        return;
                    }

                    boolean d = ml.done;

                    R v;

                    try {
                        v = q.poll();
                    } catch (Throwable ex) {
                        ExceptionUtils.rethrowFatal(ex);
                        // A failing poll calls request() on the inner, records the error and
                        // treats the inner as done with nothing left.
                        ml.request();
                        errors.addError(ex);
                        d = true;
                        v = null;
                    }

                    boolean empty = v == null;

                    // If a newer inner replaced ml during the poll, the polled value is dropped
                    // and the outer loop restarts with the new inner.
                    if (ml != current.get()) {
                        retry = true;
                        break;
                    }

                    if (d) {
                        if (!delayErrors) {
                            if (errors.get() != null) {
                                actual.onError(errors.terminate());
                                return;
                            }
                            if (empty) {
                                current.compareAndSet(ml, null);
                                retry = true;
                                break;
                            }
                        } else
                        if (empty) {
                            current.compareAndSet(ml, null);
                            retry = true;
                            break;
                        }
                    }

                    if (empty) {
                        break;
                    }

                    actual.onNext(v);

                    e++;
                }

                if (e != 0L && !cancelled) {
                    // Long.MAX_VALUE means unbounded demand, so requested is left as is.
                    if (r != Long.MAX_VALUE) {
                        requested.addAndGet(-e);
                    }
                    ml.get().request(e);
                }

                if (retry) {
                    continue;
                }
            }

            // Subtracts the passes already handled; a non-zero result means more work arrived, so
            // the loop runs again.
            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    public void disposeCurrent() {
        PrefetchSubscriber2<T, R> a = current.get();
        // Reading first skips the atomic swap when current is already EMPTY; getAndSet then lets
        // only one caller act on the old inner.
        if (a != EMPTY) {
            a = current.getAndSet((PrefetchSubscriber2) EMPTY);
            if (a != EMPTY) {
                if (a != null) {
                    a.request();
                }
            }
        }
    }

    @Override
    public void request(long n) {
        if (SubscriptionHelper.validateRequest(n)) {
            SaturatingMath.addAtomicSaturated(requested, n);
            // Until the first source item arrives, each request asks the source for unbounded
            // items; after that, the added demand is served by drain.
            if (index == 0) {
                upstream.request(Long.MAX_VALUE);
            } else {
                drain();
            }
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }

        long idx = index + 1;
        index = idx;

        PrefetchSubscriber2<T, R> a = current.get();
        // The outgoing inner, if there is one, gets request() before it is replaced.
        if (a != null) {
            a.request();
        }

        Publisher2<? extends R> p;

        try {
            // A null publisher from the mapper fails requireNonNull and takes the catch path: the
            // source is cancelled and the error goes through onError.
            p = Functions.requireNonNull(mapper.apply(t), StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x466), (short) (SeedGenerator2.nextInt() ^ 0x7211)));
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            upstream.cancel();
            onError(ex);
            return;
        }

        PrefetchSubscriber2<T, R> b = new PrefetchSubscriber2<T, R>(this, idx, prefetch);

        // Retries until the new inner is installed; if current has become EMPTY, the publisher is
        // never subscribed.
        for (;;) {
            a = current.get();
            if (a == EMPTY) {
                break;
            }

            if (current.compareAndSet(a, b)) {
                p.subscribe(b);
                break;
            }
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
}
