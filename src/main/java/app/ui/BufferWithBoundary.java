/*
 * Adapts a source into buffered output. Each subscription hands the source a
 * BoundaryBufferSubscriber built from the boundary source, the buffer supplier and the downstream
 * observer wrapped in a SerializedObserver.
 */
package app.ui;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class BufferWithBoundary<T, U extends Collection<? super T>, B> extends
        AbstractSource<T, U> {
    public final Source2<B> boundary;
    public final Callable<U> bufferSupplier;

    public BufferWithBoundary(Source2<T> source, Source2<B> boundary, Callable<U> bufferSupplier) {
        super(source);
        this.boundary = boundary;
        this.bufferSupplier = bufferSupplier;
    }

    @Override
    protected void subscribeActual(Observer<? super U> t) {
        super.source.subscribe(new BoundaryBufferSubscriber<>(new SerializedObserver<>(t),
                bufferSupplier, boundary));
    }

}
