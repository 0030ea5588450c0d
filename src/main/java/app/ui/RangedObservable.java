/*
 * Turns a source into a stream of Observable windows, choosing the subscriber type by whether the
 * two period values are equal.
 */
package app.ui;

public final class RangedObservable<T> extends AbstractSource<T, Observable<T>> {
    public final int count;
    public final long periodEnd;
    public final long periodStart;

    public RangedObservable(Source2<T> source, long periodStart, long periodEnd, int count) {
        super(source);
        this.periodStart = periodStart;
        this.periodEnd = periodEnd;
        this.count = count;
    }

    @Override
    public void subscribeActual(Observer<? super Observable<T>> observer) {
        // When start equals end, only periodStart and count are passed on; otherwise both bounds
        // go to BufferWindowSubscriber.
        if (this.periodStart == this.periodEnd) {
            super.source.subscribe(new WindowSubscriber5<>(observer, this.periodStart, this.count));
            return;
        }

        super.source.subscribe(new BufferWindowSubscriber<>(observer, this.periodStart, this.periodEnd, this.count));
    }
}
