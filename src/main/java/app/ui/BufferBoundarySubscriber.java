/*
 * Buffers items from a source into collections whose boundaries come from a second source.
 * Subscribing wraps the downstream observer in a SerializedObserver and hands it, with both
 * suppliers, to a BoundaryBufferObserver that subscribes to the upstream source.
 */
package app.ui;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class BufferBoundarySubscriber<T, U extends Collection<? super T>, B>
        extends AbstractSource<T, U> {

    public final Callable<? extends Source2<B>> boundarySupplier;
    public final Callable<U> bufferSupplier;

    public BufferBoundarySubscriber(
            Source2<T> source,
            Callable<? extends Source2<B>> boundarySupplier,
            Callable<U> bufferSupplier) {
        super(source);
        this.boundarySupplier = boundarySupplier;
        this.bufferSupplier = bufferSupplier;
    }

    @Override
    protected void subscribeActual(
            Observer<? super U> subscriber) {
        // The suppliers go in the opposite order to the constructor: buffer supplier first, then
        // boundary supplier.
        source.subscribe(
                new BoundaryBufferObserver<T, U, B>(
                        new SerializedObserver<U>(subscriber),
                        bufferSupplier, boundarySupplier));
    }
}
