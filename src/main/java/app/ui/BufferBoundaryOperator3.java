/*
 * Adapts the wrapped source so each subscriber receives collections of type U. Subscribing hands
 * the source a BufferSubscriber4 that holds the boundary publisher, the buffer supplier and the
 * downstream subscriber wrapped in SerializedSubscriber.
 */
package app.ui;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class BufferBoundaryOperator3<T, U extends Collection<? super T>, B> extends SourceWrapper2<T, U> {
    public final Publisher2<B> boundary;
    public final Callable<U> bufferSupplier;

    public BufferBoundaryOperator3(Publisher2<T> source, Publisher2<B> boundary, Callable<U> bufferSupplier) {
        super(source);
        this.boundary = boundary;
        this.bufferSupplier = bufferSupplier;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super U> s) {
        source.subscribe(new BufferSubscriber4<T, U, B>(new SerializedSubscriber<>(s), bufferSupplier, boundary));
    }

}
