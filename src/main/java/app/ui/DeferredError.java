/*
 * An observable that, on each subscription, calls the supplier for an error and dispatches it to
 * the observer. If the supplier throws or ObjectChecks.requireNonNull rejects its result, that
 * exception goes through rethrowFatal and is dispatched instead.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class DeferredError<T> extends Observable3<T> {

    public final Callable<? extends Throwable> errorSupplier;

    public DeferredError(Callable<? extends Throwable> errorSupplier) {
        this.errorSupplier = errorSupplier;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super T> observer) {
        Throwable error;

        try {
            error = ObjectChecks.requireNonNull(errorSupplier.call(), StringDecryptor.decryptExtract("", (short) (SeedGenerator2.nextInt() ^ 8905)));
        } catch (Throwable ex) {
            error = ex;
            ExceptionUtils.rethrowFatal(ex);
        }

        ErrorDispatcher2.dispatch(error, observer);
    }
}
