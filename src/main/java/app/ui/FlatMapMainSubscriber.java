/*
 * The inherited AtomicInteger value counts pending drain requests, so only one thread at a time
 * runs the drain loop. The inner field holds the active InnerSubscriber3, null between inners, or
 * the CANCELLED sentinel once disposed. Each inner is tagged with the index current at its
 * creation, so errors from replaced inners are ignored. Errors gather in an ErrorCollector:
 * without delayErrors the first one ends the stream at once; with it, termination waits until
 * upstream is done and no inner remains.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Maps each upstream value into a source and switches to it, relaying the
 * values of the latest inner source to the downstream.
 *
 * @param <T> the source value type
 * @param <R> the result value type
 */
public final class FlatMapMainSubscriber<T, R> extends AtomicInteger
        implements Observer<T>, StateListener2 {

    private static final long serialVersionUID = -3491074160481096299L;

    public final Observer<? super R> downstream;

    public final ThrowingFunction<? super T, ? extends Source2<? extends R>> mapper;

    public final int prefetch;

    public final boolean delayErrors;

    public final ErrorCollector errors;

    public final AtomicReference<InnerSubscriber3<T, R>> inner;

    /**
     * Sentinel stored in inner after disposal; onNext stops installing new inners once it sees
     * this value. It is drained once during static initialisation.
     */
    public static final InnerSubscriber3<Object, Object> CANCELLED;

    static {
        CANCELLED = new InnerSubscriber3<>(null, -1L, 1);
        CANCELLED.drain();
    }

    public volatile boolean done;

    public volatile boolean cancelled;

    public StateListener2 upstream;

    /**
     * Bumped on each upstream value; innerError compares it with the inner's own index to reject
     * errors from stale inners.
     */
    public volatile long index;

    @SuppressWarnings("unchecked")
    public FlatMapMainSubscriber(Observer<? super R> downstream,
                                 ThrowingFunction<? super T, ? extends Source2<? extends R>> mapper, int prefetch,
                                 boolean delayErrors) {
        this.downstream = downstream;
        this.mapper = mapper;
        this.prefetch = prefetch;
        this.delayErrors = delayErrors;
        this.errors = new ErrorCollector();
        this.inner = new AtomicReference<>();
    }

    /**
     * The plain read avoids a write when already cancelled. getAndSet then makes sure only one
     * caller takes the previous inner, which is drained if it was non-null.
     */
    @SuppressWarnings("unchecked")
    public void disposeInner() {
        InnerSubscriber3<T, R> a = inner.get();
        if (a != CANCELLED) {
            a = inner.getAndSet((InnerSubscriber3<T, R>) (InnerSubscriber3<?, ?>) CANCELLED);
            if (a != CANCELLED) {
                if (a != null) {
                    a.drain();
                }
            }
        }
    }

    @Override
    public void dispose() {
        if (!cancelled) {
            cancelled = true;
            upstream.dispose();
            disposeInner();
        }
    }

    @Override
    public boolean isDisposed2() {
        return cancelled;
    }

    /**
     * Only the call that raises the counter from 0 runs the loop; concurrent calls just add to it.
     * Each pass subtracts what it has handled, and the loop repeats until the counter reaches 0,
     * so signals arriving mid-pass are not lost.
     */
    public void drain() {
        if (getAndIncrement() != 0) {
            return;
        }

        int missed = 1;
        Observer<? super R> child = downstream;

        for (; ; ) {

            if (cancelled) {
                return;
            }

            // Upstream finished. With delayErrors, it terminates only once no inner remains,
            // emitting the gathered error or completion. Otherwise a stored error is emitted at
            // once, and completion waits for the inner slot to empty.
            if (done) {
                boolean empty = inner.get() == null;
                if (delayErrors) {
                    if (empty) {
                        Throwable e = errors.get();
                        if (e != null) {
                            child.onError(e);
                        } else {
                            child.onComplete();
                        }
                        return;
                    }
                } else {
                    Throwable e = errors.get();
                    if (e != null) {
                        e = errors.terminate();
                        child.onError(e);
                        return;
                    } else if (empty) {
                        child.onComplete();
                        return;
                    }
                }
            }

            InnerSubscriber3<T, R> current = inner.get();
            if (current != null) {
                BoundedQueue2<R> innerQueue = current.queue;

                boolean innerDone = current.done;
                // A finished inner whose queue is empty is removed with compareAndSet, so an inner
                // installed meanwhile is not overwritten; the loop then re-evaluates.
                if (innerDone) {
                    boolean empty = innerQueue.isEmpty();

                    if (delayErrors) {
                        if (empty) {
                            inner.compareAndSet(current, null);
                            continue;
                        }
                    } else {
                        Throwable e = errors.get();
                        if (e != null) {
                            e = errors.terminate();
                            child.onError(e);
                            return;
                        } else if (empty) {
                            inner.compareAndSet(current, null);
                            continue;
                        }
                    }
                }

                boolean again = false;

                while (true) {
                    if (cancelled) {
                        return;
                    }

                    // A newer inner has replaced this one, so emission restarts from the new one.
                    if (current != this.inner.get()) {
                        again = true;
                        break;
                    }

                    if (!delayErrors) {
                        Throwable e = errors.get();
                        if (e != null) {
                            e = errors.terminate();
                            child.onError(e);
                            return;
                        }
                    }

                    // done is read before polling, so "done and empty" proves that no item can
                    // still arrive from this inner.
                    boolean innerDone2 = current.done;
                    R item = innerQueue.poll();
                    boolean empty = item == null;

                    if (innerDone2 && empty) {
                        inner.compareAndSet(current, null);
                        again = true;
                        break;
                    }

                    if (empty) {
                        break;
                    }

                    child.onNext(item);
                }

                if (again) {
                    continue;
                }
            }

            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        // Only the first error before completion is accepted; later or rejected ones go to
        // ErrorReporter2. Without delayErrors the inner is dropped at once.
        if (!done && errors.addError(t)) {
            if (!delayErrors) {
                disposeInner();
            }
            done = true;
            drain();
        } else {
            ErrorReporter2.onError(t);
        }
    }

    @Override
    public void onSubscribe(StateListener2 s) {
        // validate admits a single upstream; the downstream receives this object as its
        // disposable.
        if (DisposableHelper.validate(upstream, s)) {
            this.upstream = s;

            downstream.onSubscribe(this);
        }
    }

    /**
     * Errors from an inner whose index no longer matches are reported globally instead. An
     * accepted error marks the inner done so drain can clear it, and without delayErrors it also
     * disposes upstream.
     */
    public void innerError(InnerSubscriber3<T, R> inner, Throwable t) {
        if (inner.index == this.index && errors.addError(t)) {
            if (!delayErrors) {
                upstream.dispose();
            }
            inner.done = true;
            drain();
        } else {
            ErrorReporter2.onError(t);
        }
    }

    @Override
    public void onNext(T t) {
        // index of the newest inner source
        long idx = ++index;

        // Drains the previous inner before the next one is created.
        InnerSubscriber3<T, R> a = inner.get();
        if (a != null) {
            a.drain();
        }

        Source2<? extends R> p;

        try {
            p = mapper.apply(t);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            upstream.dispose();
            onError(e);
            return;
        }

        String key = StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffa549), (short) (SeedGenerator.seedInt() ^ 0xffff9ea0));

        // A null mapped source is turned into an error that disposes upstream and terminates
        // through onError.
        try {
            p = Functions.requireNonNull(p, key);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            upstream.dispose();
            onError(e);
            return;
        }

        InnerSubscriber3<T, R> nsi = new InnerSubscriber3<>(this, idx, prefetch);

        // The CAS loop installs the new inner unless disposal has stored CANCELLED, in which case
        // the mapped source is never subscribed.
        for (; ; ) {
            a = inner.get();
            if (a == CANCELLED) {
                break;
            }
            if (inner.compareAndSet(a, nsi)) {
                p.subscribe(nsi);
                break;
            }
        }
    }

    @Override
    public void onComplete() {
        // Calls after termination are ignored; drain decides when completion reaches downstream.
        if (!done) {
            done = true;
            drain();
        }
    }
}
