/*
 * Produces a Boolean by testing items from a Publisher2 with a ThrowingPredicate. subscribeActual
 * wraps the observer in FilterSingleObserver2. provide() gives the same source and predicate as a
 * Flowable built from PredicateOperator and passed through ErrorReporter2.onAssembly.
 */
package app.ui;

public final class FilteredObservable<T> extends Observable3<Boolean> implements ValueProvider2<Boolean> {
    public final ThrowingPredicate<? super T> predicate;
    public final Publisher2<T> source;

    public FilteredObservable(Publisher2<T> source2, ThrowingPredicate<? super T> predicate2) {
        source = source2;
        predicate = predicate2;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super Boolean> observer) {
        source.subscribe(new FilterSingleObserver2<>(observer, predicate));
    }

    @Override
    public Flowable<Boolean> provide() {
        return ErrorReporter2.onAssembly(new PredicateOperator<>(source, predicate));
    }
}
