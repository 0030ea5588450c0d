/*
 * Operator that maps each source item to an inner publisher through mapper. It does no work until
 * subscribed: subscribeActual wraps the downstream subscriber in a MergeMapSubscriber carrying the
 * concurrency limit, buffer size and error mode, and subscribes that to the source.
 */
package app.ui;

public final class FlatMapOperator5<T, R> extends SourceWrapper2<T, R> {
    public final ErrorMode errorMode;
    public final int bufferSize;
    public final int maxConcurrency;
    public final ThrowingFunction<? super T, ? extends Publisher2<? extends R>> mapper;

    public FlatMapOperator5(Publisher2<T> source, ThrowingFunction<? super T, ? extends Publisher2<? extends R>> mapper, int maxConcurrency, int bufferSize, ErrorMode errorMode) {
        super(source);
        this.mapper = mapper;
        this.maxConcurrency = maxConcurrency;
        this.bufferSize = bufferSize;
        this.errorMode = errorMode;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super R> s) {
        source.subscribe(new MergeMapSubscriber<>(s, mapper, maxConcurrency, bufferSize, errorMode));
    }
}
