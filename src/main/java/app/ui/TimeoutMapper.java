/*
 * Maps each item to the source produced by the mapper, then replaces whatever that source emits
 * with the original item, and still emits the item when the source is empty.
 */
package app.ui;

public final class TimeoutMapper<T, U> implements
        ThrowingFunction<T, Source2<T>> {

    public final ThrowingFunction<? super T, ? extends Source2<U>> mapper;

    public TimeoutMapper(ThrowingFunction<? super T, ? extends Source2<U>> mapper) {
        this.mapper = mapper;
    }

    @Override
    public Source2<T> apply(final T t) throws Exception {
        Source2<U> u = mapper.apply(t);
        return new DelayedObservable2<U>(u, 1L)
                .map(Functions2.constant(t))
                .defaultIfEmpty(t);
    }
}
