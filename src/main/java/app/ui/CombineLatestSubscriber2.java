/*
 * Combines the latest value from each of several sources. Once every source has emitted, each new
 * value queues a snapshot of all latest values, and drain applies the combiner and sends the
 * result downstream. IndexedObserver instances report to onItem with their index, and a null value
 * counts as that source finishing. The inherited AtomicInteger is the drain work counter, so only
 * one thread runs the drain loop while other callers only raise the count. The latest array and
 * the counters are guarded by this object's lock; done, cancelled and the error collector decide
 * when the stream ends.
 */
package app.ui;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

public final class CombineLatestSubscriber2<T, R> extends AtomicInteger implements StateListener2 {

    private static final long serialVersionUID = 8567835998786448817L;
    public final Observer<? super R> downstream;
    public final ThrowingFunction<? super Object[], ? extends R> combiner;
    public final IndexedObserver<T, R>[] subscribers;
    /**
     * Latest value per source index, null until that source first emits; written under the lock in
     * onItem and cleared by clearQueue.
     */
    public final T[] latest;
    /**
     * Holds pairs: the reporting observer, then an Object[] snapshot, polled in that order by
     * drain.
     */
    public final BoundedQueue2<Object> queue;
    public final boolean delayError;

    public volatile boolean done;

    public final ErrorCollector errors = new ErrorCollector();

    public volatile boolean cancelled;

    /**
     * Counts null values received; reaching the source count sets done.
     */
    public int nullCount;

    /**
     * Number of indexes that have held a value at least once; snapshots are queued only once it
     * equals the source count.
     */
    public int filled;

    @SuppressWarnings("unchecked")
    public CombineLatestSubscriber2(Observer<? super R> actual, ThrowingFunction<? super Object[], ? extends R> combiner, int count, int bufferSize, boolean delayError) {
        this.downstream = actual;
        this.combiner = combiner;
        this.delayError = delayError;
        this.latest = (T[])new Object[count];
        this.subscribers = new IndexedObserver[count];
        this.queue = new BoundedQueue2<Object>(bufferSize);
    }

    /**
     * Only records the error, without draining; it reaches downstream once done is set, for
     * example by a null value in onItem while an error is held. If the collector refuses it, the
     * global handler gets it instead.
     */
    public void onError(Throwable ex) {
        if (!errors.addError(ex)) {
            ErrorReporter2.onError(ex);
        }
    }

    @SuppressWarnings("unchecked")
    public void subscribeAll(Source2<? extends T>[] sources) {
        IndexedObserver<T, R>[] s = subscribers;
        int len = s.length;
        for (int i = 0; i < len; i++) {
            s[i] = new IndexedObserver<T, R>(this, i);
        }
        lazySet(0);
        downstream.onSubscribe(this);

        for (int i = 0; i < len; i++) {

            if (cancelled) {
                return;
            }

            sources[i].subscribe(s[i]);
        }
    }

    /**
     * Returns true when the drain loop must stop. Cancellation clears everything. With delayError,
     * termination waits for an empty queue, then emits the gathered error or completion. Without
     * it, a held error is emitted at once and queued snapshots are dropped, while completion still
     * waits for an empty queue.
     */
    public boolean checkTerminated(boolean d, boolean empty,
                            Observer<?> a, BoundedQueue2<?> q, boolean delayError) {
        if (cancelled) {
            cancelAll(q);
            return true;
        }
        if (d) {
            if (delayError) {
                if (empty) {
                    clearQueue(queue);
                    Throwable e = errors.terminate();
                    if (e != null) {
                        a.onError(e);
                    } else {
                        a.onComplete();
                    }
                    return true;
                }
            } else {
                Throwable err = errors.get();
                if (err != null) {
                    cancelAll(q);

                    a.onError(errors.terminate());
                    return true;
                } else
                if (empty) {
                    clearQueue(queue);
                    a.onComplete();
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void dispose() {
        // If no drain is running (counter was zero), this clears directly; otherwise the running
        // drain sees cancelled in checkTerminated and clears. The counter is left raised, so later
        // drain calls return at once.
        if (!cancelled) {
            cancelled = true;
            if (getAndIncrement() == 0) {
                cancelAll(queue);
            }
        }
    }

    public void cancelAll(BoundedQueue2<?> q) {
        clearQueue(q);
        for (IndexedObserver<T, R> inner : subscribers) {
            inner.cancel();
        }
    }

    @Override
    public boolean isDisposed2() {
        return cancelled;
    }

    @SuppressWarnings("unchecked")
    public void drain() {
        if (getAndIncrement() != 0) {
            return;
        }

        final BoundedQueue2<Object> q = queue;
        final Observer<? super R> a = downstream;
        boolean delayError = this.delayError;

        int missed = 1;

        for (;;) {

            if (checkTerminated(done, q.isEmpty(), a, q, delayError)) {
                return;
            }
            for (;;) {

                // done is read before polling, so a done flag paired with an empty poll means
                // nothing was added in between.
                boolean d = done;
                IndexedObserver<T, R> iw = (IndexedObserver<T, R>)q.poll();
                boolean empty = iw == null;

                if (checkTerminated(d, empty, a, q, delayError)) {
                    return;
                }

                if (empty) {
                    break;
                }

                // The snapshot queued together with the observer just polled.
                Object[] array = (Object[])q.poll();

                R v;

                try {
                    v = combiner.apply(array);
                } catch (Throwable ex) {
                    ExceptionUtils.rethrowFatal(ex);
                    cancelled = true;
                    cancelAll(q);
                    a.onError(ex);
                    return;
                }

                // Message used when the combiner returns null, built by adding twice the key plus
                // the index to each code point of the literal.
                short key = (short) (SeedGenerator.seedInt() ^ 0xFFFFFA45);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int n = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[n] = codec.fromValue(key + key + n + codec.toValue(codePoint));
                    n++;
                }
                String message = new String(codes, 0, n);

                R checked;

                try {
                    checked = NullChecks.requireNonNull(v, message);
                } catch (Throwable ex) {
                    ExceptionUtils.rethrowFatal(ex);
                    cancelled = true;
                    cancelAll(q);
                    a.onError(ex);
                    return;
                }

                a.onNext(checked);
            }

            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    public void clearQueue(BoundedQueue2<?> q) {
        // Uses the same lock as onItem, so no snapshot is cloned while latest is being cleared.
        synchronized (this) {
            Arrays.fill(latest, null);
        }
        q.clear();
    }

    public void onItem(T value, int index) {
        // Example with two sources: index 0 sends a, filled becomes 1, nothing is queued; index 1
        // sends b, filled becomes 2, complete is true, and [a, b] is queued with drain run. A null
        // from an index that never emitted ends the stream, since no full snapshot can form.
        IndexedObserver<T, R> inner = subscribers[index];

        boolean complete;

        synchronized (this) {
            if (cancelled) {
                return;
            }

            int len = latest.length;

            T o = latest[index];
            int f = filled;
            if (o == null) {
                filled = ++f;
            }
            int c = nullCount;
            if (value == null) {
                nullCount = ++c;
            } else {
                latest[index] = value;
            }
            complete = f == len;
            if (c == len || value == null && o == null) {
                done = true;
            } else {
                if (value != null && complete) {
                    queue.matches(inner, latest.clone());
                } else if (value == null) {
                    if (errors.get() != null) {
                        done = true;
                    }
                }
            }
        }
        // Drain runs only for a full snapshot or a null value; earlier values are just stored.
        if (complete || value == null) {
            drain();
        }
    }
}
