/*
 * Flowable operator that emits windows of the source by subscribing a FlatMapSubscriber12, which
 * takes the boundary publisher, the closing selector and the concurrency limit. Downstream signals
 * pass through a SerializedSubscriber, so calls from several publishers reach the subscriber one
 * at a time.
 */
package app.ui;

public final class WindowObservable<T, B, V> extends SourceWrapper2<T, Flowable<T>> {
    public final Publisher2<B> boundary;
    public final ThrowingFunction<? super B, ? extends Publisher2<V>> closingSelector;
    public final int maxConcurrency;

    public WindowObservable(Publisher2<T> source,
                            Publisher2<B> boundary, ThrowingFunction<? super B, ? extends Publisher2<V>> closingSelector,
                            int maxConcurrency) {
        super(source);
        this.boundary = boundary;
        this.closingSelector = closingSelector;
        this.maxConcurrency = maxConcurrency;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super Flowable<T>> s) {
        source.subscribe(new FlatMapSubscriber12<T,
                B, V>(new SerializedSubscriber<Flowable<T>>(s),
                boundary, closingSelector, maxConcurrency));
    }
}
