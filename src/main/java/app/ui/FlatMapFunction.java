/*
 * Turns a mapper that returns an Iterable into a function that returns a publisher. Each input is
 * mapped first, and the resulting iterable is then wrapped in an IterableObservable.
 */
package app.ui;

public final class FlatMapFunction<T, U> implements ThrowingFunction<T, Publisher2<U>> {
    private final ThrowingFunction<? super T, ? extends Iterable<? extends U>> mapper;

    public FlatMapFunction(ThrowingFunction<? super T, ? extends Iterable<? extends U>> mapper) {
        this.mapper = mapper;
    }

    @Override
    public Publisher2<U> apply(T t) throws Exception {
        return new IterableObservable<U>(mapper.apply(t));
    }
}
