package app.ui;

public final class FlatMapObservable10<T, R> extends Observable<R> {
    public final Source<T> source;

    public final ThrowingFunction<? super T, ? extends Iterable<? extends R>> mapper;

    public FlatMapObservable10(Source<T> source, ThrowingFunction<? super T, ? extends Iterable<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(Observer<? super R> observer) {
        source.subscribe(new IterableFlatMapSubscriber<>(observer, mapper));
    }
}
