package app.ui;

import java.util.concurrent.Callable;

import app.ui.JbQ;
import app.ui.Tl;
import app.ui.rAQ;

public final class BufferBoundaryFlowable<T, B>
        extends AbstractSource<T, Tl<T>> {

    public final Callable<? extends Source2<B>> bufferSupplier;

    public final int bufferSize;

    public BufferBoundaryFlowable(Source2<T> source,
                                  Callable<? extends Source2<B>> bufferBoundarySupplier, int bufferSize) {
        super(source);
        this.bufferSupplier = bufferBoundarySupplier;
        this.bufferSize = bufferSize;
    }

    @Override
    public void subscribeActual(JbQ<? super Tl<T>> observer) {
        source.subscribe(new WindowBoundarySubscriber<T, B>(
                new rAQ<Tl<T>>(observer),
                bufferSupplier, bufferSize));
    }

}
