/*
 * Emits the Long values from the stored index up to, but not including, end to one subscriber,
 * then completes. The inherited counter holds outstanding demand, and index keeps the resume point
 * between bounded batches.
 */
package app.ui;

public final class RangeSubscription extends RangeSubscription3 {
    private static final long serialVersionUID = 2587302975077663557L;
    public final Subscriber2<? super Long> downstream;

    public RangeSubscription(Subscriber2<? super Long> downstream, long start, long end) {
        super(start, end);
        this.downstream = downstream;
    }

    @Override
    public void emit(long requested) {
        long end = super.end;
        long idx = super.index;
        Subscriber2<? super Long> downstream = this.downstream;

        // Each outer pass is one batch: e counts the items sent against the current demand
        // snapshot.
        while(true) {
            long e = 0L;
            while(true) {
                // Stops the batch when demand is met or the range is done, checking cancellation
                // before every item.
                if (e != requested && idx != end) {
                    if (super.cancelled) {
                        return;
                    }

                    downstream.onNext(idx);
                    ++e;
                    ++idx;
                    continue;
                }

                if (idx == end) {
                    if (!super.cancelled) {
                        downstream.onComplete();
                    }

                    return;
                }

                // Re-reads demand because more may have been requested while items were sent, and
                // in that case the inner loop simply continues.
                requested = this.get();
                if (e == requested) {
                    super.index = idx;
                    // Saves idx, then subtracts the sent count. For example, with demand 2 from
                    // index 0, it sends 0 and 1, stores index 2, and the counter drops to 0, so it
                    // returns; a nonzero result starts a new batch.
                    requested = this.addAndGet(-e);
                    if (requested == 0L) {
                        return;
                    }
                    break;
                }
            }
        }

    }

    @Override
    public void emitUnbounded() {
        long end = super.end;
        Subscriber2<? super Long> downstream = this.downstream;

        // Used when demand is unbounded: it sends everything left without touching the counter and
        // stops at once if cancelled.
        for(long e = super.index; e != end; ++e) {
            if (super.cancelled) {
                return;
            }

            downstream.onNext(e);
        }

        if (!super.cancelled) {
            downstream.onComplete();
        }

    }
}
