package app.ui;

/**
 * Subscribes to the source through a {@link FlatMapMainSubscriber} that maps
 * each upstream item to an inner source with the given mapper.
 *
 * @param <T> the upstream element type
 * @param <R> the output element type of the inner sources and thus this operator
 */
public final class FlatMapObservable7<T, R> extends AbstractSource<T, R> {

    public final ThrowingFunction<? super T, ? extends Source2<? extends R>> mapper;

    public final boolean delayErrors;

    public final int maxConcurrency;

    /**
     * @param source the source
     * @param mapper the mapper that converts the upstream values to inner sources
     * @param maxConcurrency maximum number of concurrent inner sources
     * @param delayErrors whether errors are delayed
     */
    public FlatMapObservable7(Source2<T> source,
                              ThrowingFunction<? super T, ? extends Source2<? extends R>> mapper,
                              int maxConcurrency,
                              boolean delayErrors) {
        super(source);
        this.mapper = mapper;
        this.maxConcurrency = maxConcurrency;
        this.delayErrors = delayErrors;
    }

    @Override
    public void subscribeActual(Observer<? super R> t) {
        if (Observables.subscribeCallable(this.source, t, mapper)) {
            return;
        }

        this.source.subscribe(new FlatMapMainSubscriber<>(t, mapper, maxConcurrency, delayErrors));
    }
}
