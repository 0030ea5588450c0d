/*
 * Reactive source that, per subscriber, obtains a resource, maps it to a Publisher3 and subscribes
 * through a ConsumingSubscriber, which holds the resource and disposer from then on. A supplier
 * failure goes straight to the observer, since no resource exists to dispose. A mapper failure
 * disposes the resource, before the error is delivered when eager is true and after it otherwise.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class ObservableDefer<T, U> extends Observable3<T> {
    public final ThrowingFunction<? super U, ? extends Publisher3<? extends T>> mapper;
    public final ThrowingConsumer<? super U> disposer;
    /**
     * If eager disposal also fails, both errors reach the observer as one CompositeException; a
     * late disposal failure goes to ErrorReporter2 because the observer already has its error.
     */
    public final boolean eager;
    public final Callable<U> resourceSupplier;

    public ObservableDefer(Callable<U> callable, ThrowingFunction<? super U, ? extends Publisher3<? extends T>> function, ThrowingConsumer<? super U> throwingConsumer, boolean eager) {
        this.resourceSupplier = callable;
        this.mapper = function;
        this.disposer = throwingConsumer;
        this.eager = eager;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super T> resultObserver) {
        U resource;
        try {
            resource = this.resourceSupplier.call();
        } catch (Throwable th4) {
            // rethrowFatal runs first on every caught throwable, ahead of any reporting.
            ExceptionUtils.rethrowFatal(th4);
            ErrorDispatcher2.deliverObserverError(th4, resultObserver);
            return;
        }
        Publisher3 publisher3;
        try {
            publisher3 = (Publisher3) Functions.requireNonNull(this.mapper.apply(resource), StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xfffffb12)));
        } catch (Throwable th) {
            ExceptionUtils.rethrowFatal(th);
            if (this.eager) {
                try {
                    this.disposer.accept(resource);
                } catch (Throwable th2) {
                    ExceptionUtils.rethrowFatal(th2);
                    th = new CompositeException(th, th2);
                }
            }
            ErrorDispatcher2.deliverObserverError(th, resultObserver);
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
        ConsumingSubscriber<T, U> emissionLimiter = new ConsumingSubscriber<T, U>(resultObserver, resource, this.eager, this.disposer);
        publisher3.subscribe(emissionLimiter);
    }
}
