/*
 * Range source that yields longs from start up to end, exclusive, either through poll or through
 * emit and emitUnbounded in subclasses.
 */
package app.ui;

/**
 * A Subscription implementation that signals a range of long values.
 */
public abstract class RangeSubscription3 extends UnsupportedQueue<Long> {

    private static final long serialVersionUID = -2252972430506210021L;

    /** The current index. */
    public long index;
    /** The end index (exclusive). */
    public final long end;

    /** Set once the subscription is cancelled. */
    public volatile boolean cancelled;

    public RangeSubscription3(long start, long end) {
        this.index = start;
        this.end = end;
    }

    public abstract void emit(long n);

    public abstract void emitUnbounded();

    @Override
    public final Long poll() {
        // With start 5 and end 8, poll returns 5, 6 and 7 and then null.
        long i = index;
        if (i == end) {
            return null;
        }
        index = i + 1;
        return i;
    }

    @Override
    public final boolean isEmpty() {
        return index == end;
    }

    @Override
    public final void clear() {
        // Jumping index to end makes isEmpty true and makes later polls return null.
        index = end;
    }

    @Override
    public final int resolveState(int mode) {
        // Only the lowest bit of the mode is kept, so mode 3 gives 1 and mode 2 gives 0.
        return mode & 1;
    }

    @Override
    public final void cancel() {
        cancelled = true;
    }

    @Override
    public final void request(long n) {
        if (SubscriptionChecks.validRequest(n)) {
            // This object is the request counter; only a call that finds the counter at 0 starts
            // emitting, so emission is never started twice at once.
            if (SaturatingMath.addAtomicSaturated(this, n) == 0) {
                // A request of Long.MAX_VALUE takes the unbounded path instead of counted
                // emission.
                if (n == Long.MAX_VALUE) {
                    emitUnbounded();
                } else {
                    emit(n);
                }
            }
        }
    }
}
