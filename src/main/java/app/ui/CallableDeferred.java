package app.ui;

import java.util.concurrent.Callable;

public final class CallableDeferred<T> extends Tl<T> {
    public final Callable<? extends HD<? extends T>> callable;

    public CallableDeferred(Callable<? extends HD<? extends T>> callable) {
        this.callable = callable;
    }

    @Override
    public void QEQ(JbQ<? super T> observer) {
        HD<? extends T> source;
        Object result;
        try {
            result = this.callable.call();
        } catch (Throwable exception) {
            gbQ.Q(exception);
            qtQ.v(exception, observer);
            return;
        }
        String message = StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ -20572));
        try {
            source = (HD<? extends T>) CLQ.G(result, message);
        } catch (Throwable exception2) {
            gbQ.Q(exception2);
            qtQ.v(exception2, observer);
            return;
        }
        source.nmr(observer);
    }
}
