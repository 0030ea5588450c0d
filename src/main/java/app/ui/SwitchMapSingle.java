/*
 * Emits Flowable<T> values to each subscriber through a WindowBoundaryMain built with the other
 * publisher and the prefetch amount. The subscriber is wrapped in a SerializedSubscriber before
 * that WindowBoundaryMain subscribes to the source.
 */
package app.ui;

public final class SwitchMapSingle<T, B> extends SourceWrapper2<T, Flowable<T>> {

    public final Publisher2<B> other;

    public final int prefetch;

    public SwitchMapSingle(Publisher2<T> source, Publisher2<B> other, int prefetch) {
        super(source);
        this.other = other;
        this.prefetch = prefetch;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super Flowable<T>> s) {
        super.source.subscribe(new WindowBoundaryMain<>(new SerializedSubscriber<Flowable<T>>(s), other, prefetch));
    }
}
