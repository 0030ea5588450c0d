/*
 * Function that maps each input to a publisher through mapper and wraps that publisher so its
 * items pass through the combiner together with the original input.
 */
package app.ui;

public final class CombiningFlatMapper<T, R, U> implements ThrowingFunction<T, Publisher2<R>> {

    private final ThrowingBiFunction<? super T, ? super U, ? extends R> combiner;
    private final ThrowingFunction<? super T, ? extends Publisher2<? extends U>> mapper;

    public CombiningFlatMapper(ThrowingBiFunction<? super T, ? super U, ? extends R> combiner,
                               ThrowingFunction<? super T, ? extends Publisher2<? extends U>> mapper) {
        this.combiner = combiner;
        this.mapper = mapper;
    }

    @Override
    public Publisher2<R> apply(T t) throws Exception {
        // The raw result of mapper is handed to MapObservable, with BoundBiFunction holding both
        // the combiner and this input t.
        Publisher2 source = mapper.apply(t);
        return new MapObservable<U, R>(source, new BoundBiFunction<U, R, T>(combiner, t));
    }
}
