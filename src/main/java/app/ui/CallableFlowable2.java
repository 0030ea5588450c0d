/*
 * Turns a Callable into a Flowable that emits one value. On subscribe, it first gives the
 * subscriber a deferred subscription, then runs the callable. A thrown error or a null result goes
 * to onError; otherwise the value is handed to the deferred subscription to emit. call() runs the
 * same callable directly and also rejects null.
 */
package app.ui;

import java.util.concurrent.Callable;

/**
 * Wraps a Callable instance to be executed when a Subscriber subscribes to it.
 * @param <T> the value type
 */
public final class CallableFlowable2<T> extends Flowable<T> implements Callable<T> {
    public final Callable<? extends T> callable;

    public CallableFlowable2(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void subscribeActual(Subscriber2<? super T> s) {
        // Subscribing before the call keeps the required order: onSubscribe must come before any
        // value or onError.
        QueueSubscription4<T> deferred = new QueueSubscription4<>(s);
        s.onSubscribe(deferred);

        T value;

        try {
            value = callable.call();
        } catch (Throwable e) {
            // Fatal errors are rethrown rather than delivered. Any other error ends the stream
            // through onError.
            ExceptionUtils.rethrowFatal(e);
            s.onError(e);
            return;
        }

        Object nullPointerException = null;
        short key1 = (short) (RandomSourceFactory2.key() ^ 0x2692);
        short key2 = (short) (RandomSourceFactory2.key() ^ 0x3e55);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes[count] = type.decodeChar(key1 + count + type.cipherKey(codePoint) + key2);
            ++count;
        }
        String message = new String(codes, 0, count);

        try {
            // A null value makes requireNonNull throw, and that becomes an onError carrying the
            // built message.
            nullPointerException = ObjectHelper.requireNonNull(value, message);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            s.onError(ex);
            return;
        }

        deferred.onNextValue((T) nullPointerException);
    }

    @Override
    public T call() throws Exception {
        T t = callable.call();
        short key1 = (short) (RandomSourceFactory.key() ^ 0xffffebf0);
        short key2 = (short) (RandomSourceFactory.key() ^ 0xffffa365);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes[count] = type.decodeChar(type.cipherKey(codePoint) - (key1 + count) - key2);
            ++count;
        }
        String message = new String(codes, 0, count);

        // Unlike subscribeActual, a null result here reaches the caller of call() as a thrown
        // exception.
        return ObjectHelper.requireNonNull(t, message);
    }
}
