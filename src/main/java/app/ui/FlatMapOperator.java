/*
 * Maps each source item to an inner publisher and passes the merged results to the subscriber,
 * with maxConcurrency and delayErrors handed to FlatMapSubscriber8.
 */
package app.ui;

public final class FlatMapOperator<T, R> extends SourceWrapper2<T, R> {

    public final ThrowingFunction<? super T, ? extends Publisher2<? extends R>> mapper;
    public final int maxConcurrency;
    public final boolean delayErrors;

    public FlatMapOperator(Publisher2<T> source, ThrowingFunction<? super T, ? extends Publisher2<? extends R>> mapper, int maxConcurrency, boolean delayErrors) {
        super(source);
        this.mapper = mapper;
        this.maxConcurrency = maxConcurrency;
        this.delayErrors = delayErrors;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super R> subscriber) {
        // The source is subscribed with the full merging subscriber only when tryScalarSubscribe
        // returns false.
        if (!ReactiveUtils.tryScalarSubscribe(this.source, subscriber, this.mapper)) {
            this.source.subscribe(new FlatMapSubscriber8<>(subscriber, this.mapper, this.maxConcurrency, this.delayErrors));
        }
    }
}
