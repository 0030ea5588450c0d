/*
 * Runs the wrapped Callable on each subscription and checks that it returned a non-null
 * ResultListener32. It then passes the observer to that listener's onResult. A failure in the
 * call, the null check or the cast first goes through rethrowFatal. Otherwise ErrorDispatcher2
 * delivers it to the observer and the method returns.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class CallableSingle2 extends ObservableBase {


    public final Callable<? extends ResultListener32> callable;

    public CallableSingle2(Callable<? extends ResultListener32> callable) {
        this.callable = callable;
    }

    @Override
    protected void subscribeActual(CompletionObserver observer) {

        Object result;

        try {
            result = callable.call();
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            ErrorDispatcher2.dispatch(e, observer);
            return;
        }

        // decode the obfuscated null-check message
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffc235);
        int[] decoded = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            decoded[i] = codec.encode(seed + i + codec.decode(codePoint));
            i++;
        }
        String message = new String(decoded, 0, i);

        ResultListener32 source;

        try {
            // The cast is inside the try, so a result of the wrong type reaches the observer the
            // same way a null result does.
            source = (ResultListener32) NullChecks.requireNonNull(result, message);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            ErrorDispatcher2.dispatch(e, observer);
            return;
        }
        // Runs only after both steps succeed, so onResult never sees a null source.
        source.onResult(observer);
    }
}
