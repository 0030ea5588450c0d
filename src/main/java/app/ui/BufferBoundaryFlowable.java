/*
 * Builds windows of the upstream items. Each subscription passes the upstream source a
 * WindowBoundarySubscriber, which holds the boundary supplier and buffer size and wraps the
 * downstream observer in a SerializedObserver.
 */
package app.ui;

import java.util.concurrent.Callable;

import app.ui.Observer;
import app.ui.Observable;
import app.ui.SerializedObserver;

public final class BufferBoundaryFlowable<T, B>
        extends AbstractSource<T, Observable<T>> {

    public final Callable<? extends Source2<B>> bufferSupplier;

    public final int bufferSize;

    public BufferBoundaryFlowable(Source2<T> source,
                                  Callable<? extends Source2<B>> bufferBoundarySupplier, int bufferSize) {
        super(source);
        this.bufferSupplier = bufferBoundarySupplier;
        this.bufferSize = bufferSize;
    }

    @Override
    public void subscribeActual(Observer<? super Observable<T>> observer) {
        // A new subscriber is made for each subscribe call, so separate subscribers share nothing
        // but the supplier and the size.
        source.subscribe(new WindowBoundarySubscriber<T, B>(
                new SerializedObserver<Observable<T>>(observer),
                bufferSupplier, bufferSize));
    }

}
