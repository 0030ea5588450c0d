/*
 * Observable that defers creating its real source until subscription: each subscribe calls the
 * callable again and subscribes the observer to the source it returns. An exception from the
 * callable, or a null result, reaches the observer as an error after fatal errors are rethrown.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class CallableDeferred<T> extends Observable<T> {
    public final Callable<? extends Source2<? extends T>> callable;

    public CallableDeferred(Callable<? extends Source2<? extends T>> callable) {
        this.callable = callable;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        Source2<? extends T> source;
        Object result;
        try {
            result = this.callable.call();
        } catch (Throwable exception) {
            FatalErrors.throwIfFatal(exception);
            ErrorDispatcher2.error(exception, observer);
            return;
        }
        // This message is used only when the callable returned null.
        String message = StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ -20572));
        try {
            source = (Source2<? extends T>) ObjectHelper.requireNonNull(result, message);
        } catch (Throwable exception2) {
            FatalErrors.throwIfFatal(exception2);
            ErrorDispatcher2.error(exception2, observer);
            return;
        }
        // This call sits outside both try blocks, so exceptions from the source's own subscribe
        // are not routed to the observer here.
        source.subscribe(observer);
    }
}
