/*
 * Maps each upstream item through the mapper to a ResultListener32 and leaves merging to
 * FlatMapSubscriber4. The operator itself only stores the error mode and concurrency limit and
 * wires up that subscriber.
 */
package app.ui;

public final class FlatMapOperator8<T> extends SourceWrapper2<T, T> {
    public final boolean delayErrors;
    public final ThrowingFunction<? super T,? extends ResultListener32> mapper;
    public final int maxConcurrency;

    public FlatMapOperator8(
            Publisher2<T> source, ThrowingFunction<? super T,? extends ResultListener32> mapper, boolean delayErrors, int maxConcurrency) {
        super(source);
        this.mapper = mapper;
        this.delayErrors = delayErrors;
        this.maxConcurrency = maxConcurrency;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> s) {
        // A new FlatMapSubscriber4 is built for each subscriber, so no merge state is shared
        // between subscriptions.
        source.subscribe(new FlatMapSubscriber4<>(s, mapper, delayErrors, maxConcurrency));
    }
}
