package app.ui;

/**
 * 压平集合
 */
public final class FlatMapObservable<T, R> extends Observable2<R> {
    public final ThrowingFunction<? super T, ? extends Source<? extends R>> mapper;
    public final Publisher3<? extends T> source;

    public FlatMapObservable(Publisher3<? extends T> source, ThrowingFunction<? super T, ? extends Source<? extends R>> mapper) {
        this.mapper = mapper;
        this.source = source;
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super R> observer) {
        this.source.subscribe(new FlatMapSingleObserver3<>(observer, this.mapper));
    }
}
