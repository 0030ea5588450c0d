/*
 * For each subscriber, builds a FlatMapSingleObserver4 from that subscriber and the mapper, gives
 * it to the subscriber as its subscription, and only then subscribes it to the source.
 */
package app.ui;

public final class FlatMapSingle<T>  extends ObservableBase {
    public final Source<T> source;
    public final ThrowingFunction<? super T, ? extends ResultListener32> mapper;
    public FlatMapSingle(Source<T> source, ThrowingFunction<? super T, ? extends ResultListener32> mapper) {
        this.source = source;
        this.mapper = mapper;
    }
    @Override
    protected void subscribeActual(CompletionObserver s) {
        FlatMapSingleObserver4 parent = new FlatMapSingleObserver4<>(s, mapper);
        // Doing this before source.subscribe lets the subscriber cancel before the source emits
        // anything.
        s.onSubscribe(parent);
        source.subscribe(parent);
    }
}
