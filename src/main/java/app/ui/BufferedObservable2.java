/*
 * Operator that groups source values into collections, with each group closed by a signal from a
 * boundary publisher. On each subscription it wraps the downstream in a SerializedSubscriber and
 * subscribes a BufferBoundarySubscriber2, built with both suppliers, to the source.
 */
package app.ui;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class BufferedObservable2<T, U extends Collection<? super T>, B> extends SourceWrapper2<T, U> {

    public final Callable<? extends Publisher2<B>> boundarySupplier;
    public final Callable<U> bufferSupplier;

    public BufferedObservable2(Publisher2<T> source, Callable<? extends Publisher2<B>> boundarySupplier, Callable<U> bufferSupplier) {
        super(source);
        this.boundarySupplier = boundarySupplier;
        this.bufferSupplier = bufferSupplier;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super U> t) {
        // Serializing stops source and boundary signals from reaching the downstream at the same
        // time.
        super.source.subscribe(new BufferBoundarySubscriber2<T, U, B>(new SerializedSubscriber<U>(t), bufferSupplier, boundarySupplier));
    }
}
