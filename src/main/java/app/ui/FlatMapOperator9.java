/*
 * Operator that, on subscription, subscribes the upstream source with a MappingObserver3 carrying
 * the mapper, which turns each value into a further source, and the combiner, which joins an
 * upstream value with a value from that source.
 */
package app.ui;

public final class FlatMapOperator9<T, U, R> extends BaseObservable2<T, R> {
    public final ThrowingBiFunction<? super T, ? super U, ? extends R> combiner;
    public final ThrowingFunction<? super T, ? extends Source<? extends U>> mapper;

    public FlatMapOperator9(Source<T> source, ThrowingFunction<? super T, ? extends Source<? extends U>> mapper, ThrowingBiFunction<? super T, ? super U, ? extends R> combiner) {
        super(source);
        this.mapper = mapper;
        this.combiner = combiner;
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super R> observer) {
        super.source.subscribe(new MappingObserver3<>(observer, this.mapper, this.combiner));
    }
}
