/*
 * Combines several sources into one stream of zipped values. Each source feeds its own
 * BufferedSubscriber, and once every slot in values holds an item, the zipper turns a copy of that
 * row into one downstream value and the row is cleared. The AtomicInteger itself is the work
 * counter: drain and dispose act at once only when they raise it from zero, so one thread drains
 * at a time and later calls just add pending work. Errors end the stream either at once or, with
 * delayErrors, only after a finished source's queue is empty.
 */
package app.ui;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

public final class ZipCoordinator<T, R> extends AtomicInteger implements Disposable {
    private static final long SERIAL_VERSION = 2983708048395377667L;
    public final Observer<? super R> downstream;
    public final ThrowingFunction<? super Object[], ? extends R> zipper;
    public final BufferedSubscriber<T, R>[] subscribers;
    /**
     * One slot per source for the current row; null marks a slot still waiting for an item.
     */
    public final T[] values;
    public final boolean delayErrors;

    /**
     * Volatile so a dispose on one thread is seen by a drain running on another.
     */
    public volatile boolean cancelled;

    @SuppressWarnings("unchecked")
    public ZipCoordinator(Observer<? super R> actual,
                   ThrowingFunction<? super Object[], ? extends R> zipper, int count, boolean delayError) {
        this.downstream = actual;
        this.zipper = zipper;
        this.subscribers = new BufferedSubscriber[count];
        this.values = (T[])new Object[count];
        this.delayErrors = delayError;
    }

    @Override
    public void dispose() {
        if (!cancelled) {
            cancelled = true;

            // Only the caller that raises the counter from zero cancels at once; if a drain is
            // running, it sees cancelled and cancels through checkTerminated.
            if (getAndIncrement() == 0) {
                cancelAll();
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return cancelled;
    }

    @SuppressWarnings("unchecked")
    public void subscribeAll(Source2<? extends T>[] sources, int bufferSize) {
        BufferedSubscriber<T, R>[] subscribers = this.subscribers;
        int len = subscribers.length;

        for (int i = 0; i < len; i++) {
            // All subscribers are created before downstream can dispose, so cancelAll never meets
            // a null slot.
            subscribers[i] = new BufferedSubscriber<T, R>(this, bufferSize);
        }
        // this makes sure the contents of the subscribers array is visible
        // to the total ordering induced by the atomic variable
        lazySet(0);
        // Downstream gets the disposable before any source starts, so it can cancel midway; the
        // loop below stops subscribing once cancelled.
        downstream.onSubscribe(this);

        for (int i = 0; i < len; i++) {
            if (cancelled) {
                return;
            }
            sources[i].subscribe(subscribers[i]);
        }
    }

    /**
     * Returns true when the stream must stop: after cancellation, or when this source is done and
     * either failed without delayErrors or has an empty queue. With delayErrors, a failed source's
     * queued items still fill rows, and its error is sent only once its queue runs empty.
     */
    public boolean checkTerminated(boolean d, boolean empty, Observer<? super R> s, boolean delayErrors, BufferedSubscriber<?, ?> q) {
        if (cancelled) {
            cancelAll();
            return true;
        }
        if (d) {
            if (delayErrors) {
                if (empty) {
                    Throwable e = q.error;
                    cancelAll();

                    if (e != null) {
                        s.onError(e);
                    } else {
                        s.onComplete();
                    }
                    return true;
                }
            } else {
                Throwable e = q.error;
                if (e != null) {
                    cancelAll();
                    s.onError(e);
                    return true;
                } else
                if (empty) {
                    cancelAll();
                    s.onComplete();
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public void drain() {
        // A non-zero count means another thread is draining; the increment records extra work for
        // that thread to pick up.
        if (getAndIncrement() != 0) {
            return;
        }

        final BufferedSubscriber<T, R>[] subscribers = this.subscribers;
        final Observer<? super R> downstream = this.downstream;
        final T[] values = this.values;
        final boolean delayErrors = this.delayErrors;

        // Counts the work units this pass owns; addAndGet(-missing) drops them and returns any
        // that were added meanwhile.
        int missing = 1;
        Throwable error;
        for (;;) {

            int length = subscribers.length;
            int emptyCount = 0;
            for (int i = 0; i < length; i++) {

                // Only empty slots poll; a filled slot keeps its item until the row is emitted.
                if (values[i] == null) {
                    // done is read before polling, so a source counts as finished only if its
                    // queue was still empty after done was seen, and no late item is lost.
                    boolean d = subscribers[i].done;
                    Object v = subscribers[i].queue.poll();
                    boolean empty = v == null;

                    if (checkTerminated(d, empty, downstream, delayErrors, subscribers[i])) {
                        return;
                    }

                    if (empty) {
                        emptyCount++;
                    } else {
                        values[i] = (T) v;
                    }
                } else if (subscribers[i].done && !delayErrors) {
                    Throwable e = subscribers[i].error;
                    if (e != null) {
                        cancelAll();

                        downstream.onError(e);
                        return;
                    }
                }
            }

            // Some slot is still empty, so the pass gives back its work units. For example,
            // missing 1 with the counter at 3 leaves 2, so the loop runs again with missing 2; at
            // 0 the drain ends.
            if (emptyCount != 0) {
                missing = addAndGet(-missing);
                if (missing == 0) {
                    return;
                }
                continue;
            }

            R v;

            try {
                // The zipper gets a clone, so clearing values afterwards can't change what it
                // received.
                v = zipper.apply(values.clone());
            } catch (Throwable ex) {
                error = ex;
                break;
            }

            short key = (short) (RandomSeed.nextRandomInt() ^ 0x77dc);
            // decode the message used by the null check
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                codes[count] = codec.fromCode(key + key + key + count + codec.toCode(codePoint));
                count++;
            }
            String message = new String(codes, 0, count);

            try {
                // A null result from the zipper ends the stream with an error instead of being
                // emitted.
                v = Functions.requireNonNull(v, message);
            } catch (Throwable ex) {
                error = ex;
                break;
            }

            downstream.onNext(v);

            // Clearing the row makes every slot poll again on the next pass.
            Arrays.fill(values, null);
        }

        // Reached only through a break, so error is always set; it goes to
        // ErrorLogger.rethrowFatal first, then every source is cancelled and the error is sent
        // downstream.
        ErrorLogger.rethrowFatal(error);
        cancelAll();

        downstream.onError(error);
    }

    public void cancelAll() {
        // Cancels each subscriber and clears its queue so no buffered items remain.
        for (BufferedSubscriber<T, R> s : subscribers) {
            s.cancel();
            s.queue.clear();
        }
    }
}
