/*
 * Yields the integers from start up to but not including end. Subclasses push them through the two
 * emit methods when request is called, or callers pull them one at a time through poll. Requested
 * amounts are added through SaturatingMath.addAtomicSaturated on this object, and cancel only sets
 * a volatile flag for the emit loops to read.
 */
package app.ui;

/**
 * Represents a subscription to an integer range while honoring backpressure and cancellation.
 */
public abstract class RangeSubscription2 extends UnsupportedQueue<Integer> {
    private static final long serialVersionUID = -2252972430506210021L;

    public final int end;

    public int index;

    public volatile boolean cancelled;

    public RangeSubscription2(int start, int end) {
        this.index = start;
        this.end = end;
    }

    @Override
    public final int resolveState(int requestedMode) {
        // Only the lowest mode bit can be granted; all other requested bits are dropped.
        return requestedMode & 1;
    }

    @Override
    public final void cancel() {
        cancelled = true;
    }

    @Override
    public final void request(long n) {
        if (SubscriptionHelper.isPositive(n)) {
            // Emission starts only when addAtomicSaturated returns 0, so a request made while
            // emission is under way does not start a second one; Long.MAX_VALUE picks the
            // unbounded path.
            if (SaturatingMath.addAtomicSaturated(this, n) == 0) {
                if (n == Long.MAX_VALUE) {
                    emitUnbounded();
                } else {
                    emitBounded(n);
                }
            }
        }
    }

    @Override
    public final void clear() {
        index = end;
    }

    @Override
    public final boolean isEmpty() {
        return index == end;
    }

    @Override
    public final Integer poll() {
        // Example: for the range 5 to 7, poll returns 5, then 6, then null once index reaches 7.
        int i = index;
        if (i == end) {
            return null;
        }
        index = i + 1;
        return i;
    }

    public abstract void emitUnbounded();

    public abstract void emitBounded(long r);
}
