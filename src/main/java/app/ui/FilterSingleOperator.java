/*
 * Subscribes the upstream source through a FilterObserver4 that wraps the downstream observer and
 * the predicate, so each subscriber receives Boolean results from that observer.
 */
package app.ui;

public final class FilterSingleOperator<T> extends AbstractSource<T, Boolean> {

    public final ThrowingPredicate<? super T> predicate;

    public FilterSingleOperator(Source2<T> source, ThrowingPredicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    protected void subscribeActual(Observer<? super Boolean> observer) {
        super.source.subscribe(new FilterObserver4<T>(observer, predicate));
    }
}
