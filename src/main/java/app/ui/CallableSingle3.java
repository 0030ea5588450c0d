/*
 * Runs a Callable on each subscribe and reports its single result. A non-null value goes to
 * onSuccess and a thrown exception goes to onError. A null result becomes a NullPointerException,
 * which is also passed to onError. The observer is handed ErrorDispatcher2.DISPOSED before the
 * call runs.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class CallableSingle3<T> extends Observable3<T> {
    public final Callable<? extends T> callable;

    public CallableSingle3(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super T> observer) {
        observer.onSubscribe(ErrorDispatcher2.DISPOSED);
        try {
            T t = this.callable.call();
            if (t != null) {
                observer.onSuccess(t);
                return;
            }
        } catch (Throwable th) {
            ExceptionUtils.rethrowFatal(th);
            observer.onError(th);
            return;
        }

        // This point is reached only when the callable returned null; the loop builds the
        // exception message one code point at a time from the keyed reader.
        short s = (short) (RandomSource.nextInt() ^ 0xffff902b);
        int[] iArr = new int["".length()];
        CharReader reader = new CharReader("");
        int i = 0;
        while (reader.hasNext()) {
            int nextChar = reader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = codeUnit.decodeChar(s + s + s + i + codeUnit.cipherKey(nextChar));
            i++;
        }
        String message = new String(iArr, 0, i);
        try {
            observer.onError(new NullPointerException(message));
        } catch (Throwable th) {
            ExceptionUtils.rethrowFatal(th);
            observer.onError(th);
        }
    }
}
