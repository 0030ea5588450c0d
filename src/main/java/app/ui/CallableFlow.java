/*
 * Wraps a Callable as an Observable that emits one value per subscriber. subscribeActual gives the
 * observer a BufferedSubscription, runs the callable, rejects a null result and delivers the value
 * through that subscription. Failures reach onError while the subscription is live; otherwise they
 * go to ErrorReporter2. call() lets the same object stand in wherever the wrapped Callable is
 * expected.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class CallableFlow<T> extends Observable<T> implements Callable<T> {
    public final Callable<? extends T> callable;

    public CallableFlow(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        BufferedSubscription sd = new BufferedSubscription<T>(observer);
        // The subscription is handed over before any work, so the observer can dispose it before
        // the callable runs.
        observer.onSubscribe(sd);
        // If the observer disposed inside onSubscribe, the callable is never called.
        if (sd.isDisposed2()) {
            return;
        }
        T result;
        try {
            result = this.callable.call();
        } catch (Throwable ex) {
            // Fatal throwables are rethrown at once. Other throwables reach onError only while the
            // subscription is live, so a disposed observer never receives a late error.
            ExceptionUtils.rethrowFatal(ex);
            if (!sd.isDisposed2()) {
                observer.onError(ex);
            } else {
                ErrorReporter2.report(ex);
            }
            return;
        }
        // decode the message passed to the null check
        short key = (short) (SeedGenerator2.nextInt() ^ 0x6801);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.nextLimit()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            chars[index] = type.decodeChar(key + index + type.cipherKey(codePoint));
            index++;
        }
        String message = new String(chars, 0, index);
        try {
            // A null result becomes an exception here and takes the same path as a failing
            // callable.
            result = Functions.requireNonNull(result, message);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            if (!sd.isDisposed2()) {
                observer.onError(ex);
            } else {
                ErrorReporter2.report(ex);
            }
            return;
        }
        // The value goes through the subscription rather than to the observer directly, so
        // BufferedSubscription controls how it reaches downstream.
        sd.onNext(result);
    }

    @Override
    public T call() throws Exception {
        return this.callable.call();
    }
}
