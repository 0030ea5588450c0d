package app.ui;

/**
 * Source flowable that iterates over a range of longs.
 */
public final class LongRangeSource extends Flowable<Long> {

    public final long start;

    public final long end;

    /**
     * Constructor.
     *
     * @param start     the start
     * @param count the number of elements to emit
     */
    public LongRangeSource(long start, long count) {
        this.start = start;
        this.end = start + count;
    }

    @Override
    public void subscribeActual(Subscriber2<? super Long> s) {

        // conditional subscribers get their own subscription type
        if (s instanceof Predicate2) {
            s.onSubscribe(new LongRangeSubscription2((Predicate2<? super Long>) s, start, end));
        } else {
            s.onSubscribe(new RangeSubscription(s, start, end));
        }
    }
}
