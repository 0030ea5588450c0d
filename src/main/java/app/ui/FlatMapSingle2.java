package app.ui;

public final class FlatMapSingle2<T, R> extends Observable<R> {
    public final Publisher3<T> source;

    public final ThrowingFunction<? super T, ? extends Iterable<? extends R>> mapper;

    public FlatMapSingle2(Publisher3<T> source, ThrowingFunction<? super T, ? extends Iterable<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(Observer<? super R> downstream) {
        this.source.subscribe(new FlatMapIterableObserver<>(downstream, this.mapper));
    }
}
