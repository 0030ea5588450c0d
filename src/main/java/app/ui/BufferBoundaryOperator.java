/*
 * Operator that, on subscription, wraps the downstream observer in a SerializedObserver and
 * subscribes a BoundaryWindowSubscriber, built with the boundary source and size, to the source,
 * yielding Observable windows.
 */
package app.ui;

public final class BufferBoundaryOperator<T, B> extends AbstractSource<T, Observable<T>> {
    public final Source2<B> boundary;
    public final int size;

    public BufferBoundaryOperator(Source2<T> source2, Source2<B> source22, int i) {
        super(source2);
        this.boundary = source22;
        this.size = i;
    }

    @Override
    public void subscribeActual(Observer<? super Observable<T>> observer) {
        super.source.subscribe(new BoundaryWindowSubscriber(new SerializedObserver(observer), this.boundary, this.size));
    }
}
