/*
 * A flow that emits no items and fails each subscriber with a throwable, which a callable produces
 * anew at every subscription.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class CallableErrorFlowable<T> extends Flowable<T> {

    public final Callable<? extends Throwable> callable;

    public CallableErrorFlowable(Callable<? extends Throwable> callable) {
        this.callable = callable;
    }

    @Override
    public void subscribeActual(Subscriber2<? super T> s) {
        Throwable error;
        try {
            error = Functions.requireNonNull(callable.call(), StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x5b26)));
        } catch (Throwable t) {
            // Any throwable from the call or the check goes through rethrowFatal first and, if
            // that returns, becomes the error delivered to the subscriber.
            ExceptionUtils.rethrowFatal(t);
            error = t;
        }
        EmptySubscription.error(error, s);
    }
}
