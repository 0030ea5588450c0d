/*
 * Flat-map operator stage. Each subscription wraps the downstream subscriber in a new
 * FlatMapSubscriber14, which carries the mapper, the error-delay flag and the concurrency limit,
 * and subscribes it to the wrapped source. No per-subscription state lives in this object.
 */
package app.ui;

public final class FlatMapOperator6<T, R> extends SourceWrapper2<T, R> {

    public final ThrowingFunction<? super T, ? extends Publisher3<? extends R>> mapper;
    public final boolean delayErrors;
    public final int maxConcurrency;

    public FlatMapOperator6(Publisher2<T> source, ThrowingFunction<? super T, ? extends Publisher3<? extends R>> mapper,
                            boolean delayErrors, int maxConcurrency) {
        super(source);
        this.mapper = mapper;
        this.delayErrors = delayErrors;
        this.maxConcurrency = maxConcurrency;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super R> subscriber) {
        super.source.subscribe(new FlatMapSubscriber14<>(subscriber, mapper, delayErrors, maxConcurrency));
    }

}
