/*
 * Observable that, for each subscriber, wraps the observer in a new FlatMapMaybeObserver using the
 * mapper and subscribes it to the source, so the source is subscribed once per subscriber.
 */
package app.ui;

public final class ObservableFlatMap<T, R> extends Observable3<R> {

    public ObservableFlatMap(Source<T> source,
                             ThrowingFunction<? super T, ? extends Publisher3<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    public final Source<T> source;

    public final ThrowingFunction<? super T, ? extends Publisher3<? extends R>> mapper;

    @Override
    protected void subscribeActual(ResultObserver<? super R> observer) {
        source.subscribe(new FlatMapMaybeObserver<T, R>(observer, mapper));
    }

}
