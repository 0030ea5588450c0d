package app.ui;

/**
 * Gives a chance to return a custom key for the consumer to be used in the comparison instead of the
 * upstream value directly.
 *
 * @param <T> the source value type
 * @param <K> the key type
 */
public final class DistinctObservable<T, K> extends AbstractFlowable<T, T> {

    public final Function2<? super T, K> keyExtractor;

    public final ThrowingBiPredicate<? super K, ? super K> keyComparator;

    public DistinctObservable(Source2<T> source, Function2<? super T, K> keyExtractor, ThrowingBiPredicate<? super K, ? super K> keyComparator) {
        super(source);
        this.keyExtractor = keyExtractor;
        this.keyComparator = keyComparator;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new DistinctUntilChangedSubscriber2<T, K>(observer, keyExtractor, keyComparator));
    }
}
