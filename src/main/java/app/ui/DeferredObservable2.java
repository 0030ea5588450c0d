/*
 * Observable that, for each subscriber, gets a resource from supplier, maps it to a source with
 * mapper, and subscribes a DisposeOnceObserver that takes the resource, the disposer and the eager
 * flag. If the supplier fails, nothing is disposed. If the mapper fails, the resource goes to the
 * disposer before the error is sent.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class DeferredObservable2<T, D> extends Observable<T> {
    public final Callable<? extends D> supplier;
    public final ThrowingFunction<? super D, ? extends Source2<? extends T>> mapper;
    public final ThrowingConsumer<? super D> disposer;
    public final boolean eager;

    public DeferredObservable2(Callable<? extends D> supplier,
                               ThrowingFunction<? super D, ? extends Source2<? extends T>> mapper, ThrowingConsumer<? super D> disposer, boolean eager) {
        this.supplier = supplier;
        this.mapper = mapper;
        this.disposer = disposer;
        this.eager = eager;
    }

    @Override
    public void subscribeActual(Observer<? super T> s) {
        D resource;
        try {
            resource = supplier.call();
        } catch (Throwable ex) {
            // Fatal errors are rethrown first. Others reach the observer as an error, and no
            // resource exists yet to release.
            ExceptionUtils.rethrowFatal(ex);
            ErrorDispatcher2.error(ex, s);
            return;
        }

        Source2<? extends T> source;

        try {
            source = mapper.apply(resource);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            // The mapper failed, so the resource is released here because no DisposeOnceObserver
            // will take it.
            try {
                disposer.accept(resource);
            } catch (Throwable exc) {
                ExceptionUtils.rethrowFatal(exc);
                // If releasing also fails, both errors are sent together in a CompositeException.
                ErrorDispatcher2.error(new CompositeException(ex, exc), s);
                return;
            }
            ErrorDispatcher2.error(ex, s);
            return;
        }

        // From here the DisposeOnceObserver holds the resource and the disposer.
        source.subscribe(new DisposeOnceObserver<T, D>(s, resource, disposer, eager));
    }
}
