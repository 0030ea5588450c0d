package app.ui;

/**
 * Maps source values to inner publishers through the given mapper.
 *
 * @param <T> the value type of the source publisher
 * @param <R> the result type of the inner publishers
 */
public final class FlatMapObservable5<T, R> extends Observable3<R> {
    public final Publisher3<? extends T> source;
    public final ThrowingFunction<? super T, ? extends Publisher3<? extends R>> mapper;


    /**
     * Creates the operator from a source publisher and a mapper.
     *
     * @param source   the source publisher
     * @param mapper   the mapper function
     */
    public FlatMapObservable5(Publisher3<? extends T> source,
                              ThrowingFunction<? super T, ? extends Publisher3<? extends R>> mapper) {
        this.mapper = mapper;
        this.source = source;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super R> actual) {
        source.subscribe(new FlatMapSingleObserver2<>(actual, mapper));
    }
}
