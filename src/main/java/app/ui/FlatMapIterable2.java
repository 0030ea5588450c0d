/*
 * Turns a mapper that returns an Iterable into one that returns a Source2 by wrapping each result
 * in an IterableSource. Exceptions from the mapper propagate out of apply.
 */
package app.ui;

public final class FlatMapIterable2<T, U> implements ThrowingFunction<T, Source2<U>> {
    private final ThrowingFunction<? super T, ? extends Iterable<? extends U>> mapper;

    public FlatMapIterable2(ThrowingFunction<? super T, ? extends Iterable<? extends U>> mapper) {
        this.mapper = mapper;
    }

    @Override
    public Source2<U> apply(T t) throws Exception {
        return new IterableSource<>(this.mapper.apply(t));
    }
}
