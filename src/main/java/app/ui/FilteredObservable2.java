/*
 * Filters a stream by wrapping each downstream subscriber in a new FilterSubscriber3 that carries
 * the predicate. It then subscribes that wrapper to the upstream source.
 */
package app.ui;

public final class FilteredObservable2<T> extends SourceWrapper2<T, T> {
    public final ThrowingPredicate<? super T> predicate;

    public FilteredObservable2(Publisher2<T> upstream, ThrowingPredicate<? super T> throwingPredicate) {
        super(upstream);
        this.predicate = throwingPredicate;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> observer) {
        this.source.subscribe(new FilterSubscriber3<>(observer, this.predicate));
    }
}
