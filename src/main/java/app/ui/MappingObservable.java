/*
 * Maps a Publisher3 source: each subscription wraps the observer and mapper in a
 * MappedSingleObserver, passes it to onSubscribe, and only then subscribes it to the source.
 */
package app.ui;

public final class MappingObservable<T> extends ObservableBase {
    public final ThrowingFunction<? super T, ? extends ResultListener32> mapper;
    public final Publisher3<T> source;

    public MappingObservable(Publisher3<T> source, ThrowingFunction<? super T, ? extends ResultListener32> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(CompletionObserver observer) {
        MappedSingleObserver<T> parent = new MappedSingleObserver<>(observer, mapper);
        observer.onSubscribe(parent);

        source.subscribe(parent);
    }
}
