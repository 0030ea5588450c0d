/*
 * Holds a source publisher and a ThrowingFunction; each subscription subscribes to the source with
 * a new MappingObserver2 built from this instance and the downstream observer.
 */
package app.ui;

public final class MapObservable3<T, R> extends AbstractObservable<R> {
    public final ThrowingFunction<? super T, ? extends R> mapper;

    public final Publisher3<? extends T> source;

    public MapObservable3(Publisher3<? extends T> source,
                          ThrowingFunction<? super T, ? extends R> function) {
        this.source = source;
        this.mapper = function;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super R> emitter) {
        source.subscribe(new MappingObserver2(this, emitter));
    }
}
