package app.ui;

import java.util.concurrent.Callable;

/**
 * Defers creating a Publisher3 until someone subscribes: each subscribeActual calls the callable
 * and subscribes the observer to the source it returns. A throw from the callable, or a null
 * result, goes to ErrorDispatcher2 as an error. rethrowFatal is called first on each throwable,
 * before it is dispatched.
 */
public final class CallableObservable<T> extends Observable3<T> {

    public final Callable<? extends Publisher3<? extends T>> callable;

    public CallableObservable(Callable<? extends Publisher3<? extends T>> callable) {
        this.callable = callable;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super T> observer) {
        Object result;
        try {
            // The callable runs once per subscription, so each subscriber gets the source built
            // for its own call.
            result = callable.call();
        } catch (Throwable error) {
            Throwable th = error;
            ExceptionUtils.rethrowFatal(th);
            ErrorDispatcher2.dispatchError(th, observer);
            return;
        }
        String message = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x7690), (short) (SeedGenerator2.nextInt() ^ 0x27a8));
        Publisher3 source;
        try {
            // A null result fails here, and the error goes to the observer rather than out of
            // subscribe.
            source = (Publisher3) NullChecks.requireNonNull(result, message);
        } catch (Throwable throwable) {
            Throwable th = throwable;
            ExceptionUtils.rethrowFatal(th);
            ErrorDispatcher2.dispatchError(th, observer);
            return;
        }
        source.subscribe(observer);
    }
}
