/*
 * Groups incoming items into collections of bufferSize and opens a new collection every skip
 * items, so buffers overlap when skip is smaller than bufferSize. onNext fills every open buffer
 * and emits the head buffer once it is full. onComplete hands the partial buffers left over to a
 * drain loop. The object extends AtomicLong and passes itself to SaturatingMath and ReactiveQueues
 * as the shared request counter. request turns downstream demand for buffers into upstream demand
 * for items.
 */
package app.ui;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class BufferSubscriber6<T, C extends Collection<? super T>> extends AtomicLong
        implements Subscriber2<T>, TimerListener, RetryPredicate {

    private static final long serialVersionUID = -7370244972039324525L;

    public final Subscriber2<? super C> downstream;
    public final Callable<C> bufferSupplier;

    /**
     * Number of items that makes a buffer full and ready to emit.
     */
    public final int bufferSize;
    /**
     * Item distance between the starts of two successive buffers.
     */
    public final int skip;

    public TimerListener upstream;

    /**
     * Open buffers, oldest first; the head is the next one that can fill up.
     */
    public final ArrayDeque<C> buffers;

    /**
     * Set by onError or onComplete; later onNext calls are dropped, and later onError calls go to
     * ErrorReporter2.
     */
    public boolean terminated;

    /**
     * Marks whether the first request has been handled, since that request is sized differently
     * from later ones.
     */
    public final AtomicBoolean firstRequest;

    /**
     * Position within the current skip cycle; a new buffer is opened whenever it is 0.
     */
    public int count;

    /**
     * Count of buffers emitted, subtracted from the request counter on completion.
     */
    public long produced;

    /**
     * Cancellation flag, reported by isCancelled.
     */
    public volatile boolean done;

    public BufferSubscriber6(Subscriber2<? super C> actual, int bufferSize, int skip, Callable<C> bufferSupplier) {
        this.downstream = actual;
        this.bufferSize = bufferSize;
        this.skip = skip;
        this.bufferSupplier = bufferSupplier;
        this.firstRequest = new AtomicBoolean();
        this.buffers = new ArrayDeque<C>();
    }

    @Override
    public boolean isCancelled() {
        return done;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionChecks.setOnce(upstream, s)) {
            this.upstream = s;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (terminated) {
            return;
        }

        ArrayDeque<C> bs = buffers;

        int i = count;
        int c = i + 1;

        // At the start of each skip cycle a fresh buffer is opened. With bufferSize 3 and skip 1,
        // each item opens a buffer, so after the third item three buffers are open.
        if (i == 0) {
            C b;

            try {
                b = NullChecks.requireNonNull(bufferSupplier.call(), StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x25b8)));
            } catch (Throwable ex) {
                // Fatal errors are rethrown; for any other error upstream is cancelled before the
                // error goes downstream, so no further items arrive.
                FatalErrors.throwIfFatal(ex);
                cancel();
                onError(ex);
                return;
            }

            bs.offer(b);
        }

        C b = bs.peek();

        // The head buffer is removed before the loop below, so the item that completes it is added
        // exactly once and the emitted buffer takes no later items.
        if (b != null && b.size() + 1 == bufferSize) {
            bs.poll();

            b.add(t);

            produced++;
            downstream.onNext(b);
        }

        for (C b1 : bs) {
            b1.add(t);
        }

        // The cycle wraps after skip items; with skip 2 the count runs 0, 1, 0, 1, so every other
        // item opens a buffer.
        if (c == skip) {
            count = 0;
        } else {
            count = c;
        }
    }

    @Override
    public void onError(Throwable t) {
        if (terminated) {
            ErrorReporter2.report(t);
            return;
        }
        terminated = true;
        buffers.clear();
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (terminated) {
            return;
        }
        terminated = true;

        long p = produced;
        // Emitted buffers are taken off the request counter, so the drain loop only counts demand
        // still owed for the remaining buffers.
        if (p != 0L) {
            SaturatingMath.subtractAtomicChecked(this, p);
        }

        ReactiveQueues.drainLoop(downstream, buffers, this, this);
    }

    @Override
    public void request(long n) {
        if (SubscriptionChecks.validRequest(n)) {
            // When ReactiveQueues.addRequested returns true, nothing more is requested from
            // upstream.
            if (ReactiveQueues.addRequested(n, downstream, buffers, this, this)) {
                return;
            }

            // Every request after the first needs skip items per buffer.
            if (firstRequest.get() || !firstRequest.compareAndSet(false, true)) {
                upstream.request(SaturatingMath.multiplySaturated(skip, n));
            } else {
                // The first request must fill a whole first buffer and then skip items for each
                // further one. With bufferSize 3, skip 2 and n 2, this gives 3 + 2 * 1 = 5 items.
                long u = SaturatingMath.multiplySaturated(skip, n - 1);
                long v = SaturatingMath.addSaturated(bufferSize, u);
                upstream.request(v);
            }
        }
    }

    @Override
    public void cancel() {
        done = true;
        upstream.cancel();
    }
}
