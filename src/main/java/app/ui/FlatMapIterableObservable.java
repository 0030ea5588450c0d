/*
 * Subscribes a new FlatMapSubscriber, carrying the downstream observer and the Iterable-returning
 * mapper, to the upstream source for each subscriber, so no per-subscription state is shared.
 */
package app.ui;

public final class FlatMapIterableObservable<T, R> extends AbstractSource<T, R> {
    public final ThrowingFunction<? super T, ? extends Iterable<? extends R>> mapper;

    public FlatMapIterableObservable(Source2<T> source,
                                     ThrowingFunction<? super T, ? extends Iterable<? extends R>> mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(Observer<? super R> s) {
        super.source.subscribe(new FlatMapSubscriber<>(s, mapper));
    }

}
