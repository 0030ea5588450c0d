/*
 * On each subscription, calls the stored Callable to get a Throwable and delivers it to the
 * observer as an error through ErrorDispatcher2; no values are ever emitted. If the call itself
 * throws, that exception is delivered instead. Fatal errors are rethrown by
 * FatalErrors.rethrowFatal before any dispatch.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class CallableErrorSource extends ObservableBase {
    public final Callable<? extends Throwable> callable;

    public CallableErrorSource(Callable<? extends Throwable> callable) {
        this.callable = callable;
    }

    @Override
    protected void subscribeActual(CompletionObserver observer) {

        Throwable error;
        Object throwable;

        try {
            // The callable runs once per subscription, so each observer may receive a different
            // error instance.
            throwable = callable.call();
        } catch (Throwable exc) {
            error = exc;
            FatalErrors.rethrowFatal(error);
            ErrorDispatcher2.dispatch(error, observer);
            return;
        }

        // Decode the obfuscated message
        short key = (short) (CipherRandom.nextRandomInt() ^ 0x63af);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[count] = codec.fromValue(codec.toValue(codePoint) - (key + count));
            count++;
        }
        String name = new String(codePoints, 0, count);

        try {
            // The cast and null check share one try block, so if requireNonNull or the cast
            // throws, that exception becomes the error delivered below.
            error = (Throwable) NullChecks.requireNonNull(throwable, name);
        } catch (Throwable exc) {
            error = exc;
            FatalErrors.rethrowFatal(error);
        }
        ErrorDispatcher2.dispatch(error, observer);
    }
}
