package app.ui;

/**
 * Operator that, on each subscription, subscribes the upstream source with a new
 * FlatMapSingleObserver. That observer holds the downstream observer and the mapper, which turns
 * each upstream value into a source of results.
 */
public final class FlatMapObservable8<T,R> extends BaseObservable2<T,R> {

    public final ThrowingFunction<? super T, ? extends Source<? extends R>> mapper;

    public FlatMapObservable8(Source<T> source, ThrowingFunction<? super T, ? extends Source<? extends R>> mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super R> observer) {
        source.subscribe(new FlatMapSingleObserver<T, R>(observer, mapper));
    }
}
