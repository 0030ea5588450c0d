/*
 * Wraps a source and, on each subscription, places a DistinctUntilChangedSubscriber variant
 * between the source and the observer. That variant is configured with the key selector and
 * comparer.
 */
package app.ui;

public final class DistinctUntilChangedObservable<T, K> extends SourceWrapper2<T, T> {

    public final ThrowingFunction<? super T, K> keySelector;
    public final ThrowingBiPredicate<? super K, ? super K> comparer;

    public DistinctUntilChangedObservable(Publisher2<T> source,
            ThrowingFunction<? super T, K> keySelector,
            ThrowingBiPredicate<? super K, ? super K> comparer) {
        super(source);
        this.keySelector = keySelector;
        this.comparer = comparer;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> observer) {
        // Observers that also implement Predicate2 get the DistinctUntilChangedSubscriber3 variant
        // and are passed to it cast to Predicate2. Every other observer gets the plain variant.
        if (observer instanceof Predicate2) {
            super.source.subscribe(new DistinctUntilChangedSubscriber3<>(
                    (Predicate2<? super T>)observer, keySelector, comparer));
        } else {
            super.source.subscribe(new DistinctUntilChangedSubscriber<>(
                    observer, keySelector, comparer));
        }
    }

}
