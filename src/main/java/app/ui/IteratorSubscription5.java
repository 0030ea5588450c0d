/*
 * Adapts an Iterator into a subscription that can also be drained as a queue: fused consumers pull
 * through isEmpty and poll, while request tallies demand and hands emission to the subclass. The
 * source reference and the started flag are the state the queue methods share.
 */
package app.ui;

import java.util.Iterator;

public abstract class IteratorSubscription5<T> extends UnsupportedQueue<T> {
    private static final long SERIAL_ID = -2252972430506210021L;

    public Iterator<? extends T> source;

    public volatile boolean cancelled;

    public boolean started;

    public IteratorSubscription5(Iterator<? extends T> source) {
        this.source = source;
    }

    @Override
    public final int resolveState(int requestedFusionMode) {
        // Keeps only the lowest bit of the requested mode, so any other mode bits asked for are
        // refused and zero means no fusion.
        return requestedFusionMode & 1;
    }

    @Override
    public final void cancel() {
        cancelled = true;
    }

    @Override
    public final void clear() {
        source = null;
    }

    @Override
    public final boolean isEmpty() {
        Iterator<? extends T> s = source;
        return s == null || !s.hasNext();
    }

    @Override
    public final T poll() {
        Iterator<? extends T> s = source;

        if (s == null) {
            return null;
        }
        // The first poll calls next without consulting hasNext; later polls return null once the
        // iterator is exhausted.
        if (!started) {
            started = true;
        } else if (!s.hasNext()) {
            return null;
        }

        return NullChecks.requireNonNull(source.next(), StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 13827)));
    }

    /**
     * Called when an unbounded amount is requested.
     */
    public abstract void onComplete();

    /**
     * Called when a bounded amount is requested.
     * @param n the requested amount (never Long.MAX_VALUE)
     */
    public abstract void requestMore(long n);

    @Override
    public final void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            // Only a zero result from the saturated add starts emission, choosing the unbounded or
            // bounded path; otherwise the demand is just added to the running total.
            if (SaturatingMath.addAtomicSaturated(this, n) == 0L) {
                if (n == Long.MAX_VALUE) {
                    onComplete();
                } else {
                    requestMore(n);
                }
            }
        }
    }
}
