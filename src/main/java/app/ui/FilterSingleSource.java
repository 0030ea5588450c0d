/*
 * Produces a Boolean from the source's items and a predicate. Direct subscribers get a
 * FilterSingleObserver on the source, while provide returns the same test as a
 * PredicateAnyObservable wrapped by ErrorReporter2.
 */
package app.ui;

public final class FilterSingleSource<T> extends Observable3<Boolean> implements ValueProvider2<Boolean> {
    public final Publisher2<T> source;
    public final ThrowingPredicate<? super T> predicate;

    public FilterSingleSource(Publisher2<T> source, ThrowingPredicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super Boolean> observer) {
        source.subscribe(new FilterSingleObserver<T>(observer, predicate));
    }

    @Override
    public Flowable<Boolean> provide() {
        return ErrorReporter2.wrap(new PredicateAnyObservable<>(source, predicate));
    }
}
