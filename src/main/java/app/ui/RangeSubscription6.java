/*
 * Emits consecutive Integer values from index up to, but not including, end to one subscriber,
 * then completes unless cancelled. It has a demand-limited mode and an unbounded mode. Outstanding
 * demand and the current position live in the RangeSubscription2 base, which this class reads and
 * updates.
 */
package app.ui;

public final class RangeSubscription6 extends RangeSubscription2 {

    private static final long serialVersionUID = 2587302975077663557L;

    public final Subscriber2<? super Integer> downstream;

    public RangeSubscription6(Subscriber2<? super Integer> actual, int start, int end) {
        super(start, end);
        this.downstream = actual;
    }

    /**
     * Emits until the count e0 reaches r or the range ends. It then rereads demand, and if no new
     * request arrived, it stores the position and subtracts e0, stopping when the result is 0.
     * Example: r=3 with no new requests emits three values, addAndGet(-3) returns 0, and the
     * method returns.
     */
    @Override
    public void emitBounded(long r) {
        int e = end;
        int i = index;
        Subscriber2<? super Integer> a = downstream;

        long e0 = 0L;
        for (; ; ) {

            if (e0 == r || i == e) {
                if (i == e) {
                    if (!cancelled) {
                        a.onComplete();
                    }
                } else {
                    r = get();
                    if (e0 == r) {
                        index = i;
                        r = addAndGet(-e0);
                        if (r == 0L) {
                            return;
                        }
                        e0 = 0;
                    }
                    continue;
                }
                return;
            }

            if (cancelled) {
                return;
            }

            a.onNext(i);
            e0++;
            i++;
        }
    }

    @Override
    public void emitUnbounded() {
        int e = end;
        Subscriber2<? super Integer> a = downstream;

        // Cancellation is checked before every value and once more before onComplete.
        for (int i = index; i != e; i++) {
            if (cancelled) {
                return;
            }

            a.onNext(i);
        }
        if (cancelled) {
            return;
        }

        a.onComplete();
    }
}
