/*
 * Reactive source that maps each upstream value to a ResultListener32 through a throwing function.
 * subscribeActual feeds the source into a FlatMapSubscriber3 built with the mapper, error-delay
 * flag and prefetch, while provide exposes the same settings as a Flowable built on
 * FlatMapOperator8 and passed through ErrorReporter2.wrap.
 */
package app.ui;

/**
 * Maps each element of the upstream source to a ResultListener32.
 *
 * @param <T> the upstream value types
 */
public final class FlatMapSource<T> extends ObservableBase implements ValueProvider2<T> {

    public final Publisher2<T> source;

    public final ThrowingFunction<? super T, ? extends ResultListener32> mapper;

    public final int prefetch;

    public final boolean delayErrors;

    /**
     * In this signature delayErrors comes before prefetch, while the field declarations list
     * prefetch first.
     */
    public FlatMapSource(Publisher2<T> source,
                         ThrowingFunction<? super T, ? extends ResultListener32> mapper,
                         boolean delayErrors, int prefetch) {
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
        this.prefetch = prefetch;
    }

    @Override
    protected void subscribeActual(CompletionObserver t) {
        // Each subscription builds a new subscriber, so state is kept per subscriber.
        source.subscribe(new FlatMapSubscriber3<>(t, mapper, delayErrors, prefetch));
    }

    @Override
    public Flowable<T> provide() {
        return ErrorReporter2.wrap(new FlatMapOperator8<>(source, mapper, delayErrors, prefetch));
    }
}
