/*
 * Same resource pattern for Source subscribers: per subscription it calls the supplier, maps the
 * resource to a Source and subscribes a DisposingObserver2 holding the resource. A mapper failure
 * disposes the resource before delivering the error when eager is true, and after delivering it
 * otherwise.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class ObservableUsing<T, D> extends Observable2<T> {
    public final ThrowingFunction<? super D, ? extends Source<? extends T>> mapper;
    public final ThrowingConsumer<? super D> disposer;
    /**
     * With eager set, a failing disposal returns at once with a CompositeException of the mapping
     * and disposal errors; without it, a disposal failure after delivery goes to ErrorReporter2.
     */
    public final boolean eager;
    public final Callable<? extends D> resourceSupplier;

    public ObservableUsing(Callable<? extends D> callable, ThrowingFunction<? super D, ? extends Source<? extends T>> function, ThrowingConsumer<? super D> throwingConsumer, boolean eager) {
        this.resourceSupplier = callable;
        this.mapper = function;
        this.disposer = throwingConsumer;
        this.eager = eager;
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super T> resultCallback11) {
        D resource;
        try {
            resource = this.resourceSupplier.call();
        } catch (Throwable th4) {
            ExceptionUtils.rethrowFatal(th4);
            // No resource was obtained, so there is nothing to dispose.
            ErrorDispatcher2.deliverError(th4, resultCallback11);
            return;
        }
        Source source;
        try {
            source = (Source) Functions.requireNonNull(this.mapper.apply(resource), StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffa909)));
        } catch (Throwable th) {
            ExceptionUtils.rethrowFatal(th);
            if (this.eager) {
                try {
                    this.disposer.accept(resource);
                } catch (Throwable th2) {
                    ExceptionUtils.rethrowFatal(th2);
                    ErrorDispatcher2.deliverError(new CompositeException(th, th2), resultCallback11);
                    return;
                }
            }
            ErrorDispatcher2.deliverError(th, resultCallback11);
            if (this.eager) {
                return;
            }
            try {
                this.disposer.accept(resource);
            } catch (Throwable th3) {
                ExceptionUtils.rethrowFatal(th3);
                ErrorReporter2.reportError(th3);
            }
            return;
        }
        // DisposingObserver2 takes the disposer before the eager flag, the reverse of this
        // constructor's order.
        DisposingObserver2 disposingObserver2 = new DisposingObserver2(resultCallback11, resource, this.disposer, this.eager);
        source.subscribe(disposingObserver2);
    }
}
