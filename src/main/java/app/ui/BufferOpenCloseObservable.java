/*
 * Buffers items of a source into collections opened and closed by other publishers. Each Open
 * value from openSource maps, through closeSelector, to a publisher of Close values, and
 * bufferSupplier makes each collection. When subscribed, it hands all of these to a
 * BufferBoundaryOperator2, which subscribes to the source.
 */
package app.ui;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class BufferOpenCloseObservable<T, U extends Collection<? super T>, Open, Close> extends SourceWrapper2<T, U> {
    public final Publisher2<? extends Open> openSource;
    public final ThrowingFunction<? super Open, ? extends Publisher2<? extends Close>> closeSelector;
    public final Callable<U> bufferSupplier;

    public BufferOpenCloseObservable(Publisher2<T> source, Publisher2<? extends Open> openSource,
            ThrowingFunction<? super Open, ? extends Publisher2<? extends Close>> closeSelector, Callable<U> bufferSupplier) {
        super(source);
        this.openSource = openSource;
        this.closeSelector = closeSelector;
        this.bufferSupplier = bufferSupplier;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super U> subscriber) {
        // The downstream subscriber is wrapped in a SerializedSubscriber before the operator
        // receives it.
        super.source.subscribe(new BufferBoundaryOperator2<>(new SerializedSubscriber<>(subscriber), openSource, closeSelector, bufferSupplier));
    }
}
