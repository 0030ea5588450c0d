/*
 * Signals an error to each subscriber by calling the supplier for a Throwable and reporting it
 * through onError. If the supplier or the null check throws, that exception passes through
 * rethrowFatal and is reported in its place.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class FailingSingle<T> extends Observable2<T> {

    public final Callable<? extends Throwable> errorSupplier;

    public FailingSingle(Callable<? extends Throwable> errorSupplier) {
        this.errorSupplier = errorSupplier;
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super T> observer) {
        // onSubscribe is called before onError so the observer receives the subscription before
        // any terminal signal.
        observer.onSubscribe(Completables.empty());

        Throwable error;

        try {
            error = ObjectChecks.requireNonNull(errorSupplier.call(), StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 22158)));
        } catch (Throwable ex) {
            error = ex;
            ExceptionUtils.rethrowFatal(ex);
        }

        observer.onError(error);
    }
}
