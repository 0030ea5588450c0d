package app.ui;

/**
 * An Observable that emits a sequence of Longs within a specified range.
 */
public final class RangeObservable extends Observable<Long> {
    private final long start;
    private final long count;

    public RangeObservable(long start, long count) {
        this.start = start;
        this.count = count;
    }

    @Override
    protected void subscribeActual(Observer<? super Long> observer) {
        RangeSubscription4 parent = new RangeSubscription4(observer, start, start + count);
        observer.onSubscribe(parent);
        parent.drain();
    }
}
