/*
 * Flowable that hands its source array and delay-errors flag to a ConcatErrorSubscriber. On
 * subscription it gives the child its subscription first, then calls the parent's onComplete
 * directly.
 */
package app.ui;

public final class ConcatArray<T> extends Flowable<T> {
    public final boolean delayErrors;
    public final Publisher2<? extends T>[] sources;

    public ConcatArray(Publisher2<? extends T>[] sourceArray, boolean delayErrors) {
        this.sources = sourceArray;
        this.delayErrors = delayErrors;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> child) {
        ConcatErrorSubscriber parent = new ConcatErrorSubscriber<>(this.sources, this.delayErrors, child);
        child.onSubscribe(parent);
        parent.onComplete();
    }
}
