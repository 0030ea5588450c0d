package app.ui;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Turns a {@link java.util.concurrent.Future} into a one-shot source: blocks on {@code Future.get()},
 * or on {@code Future.get(timeout, unit)} when {@code timeout} is positive, then reports the value,
 * completion for a {@code null} result, or the error.
 *
 * <p>Checks {@link StateListener2#isDisposed2()} before and after the blocking call so a disposed
 * subscription receives nothing.
 *
 * @param <T> value type reported on success
 */
public final class TimedFuture<T> extends Observable2<T> {

    public final Future<? extends T> future;
    public final long timeout;
    public final TimeUnit unit;

    public TimedFuture(Future<? extends T> future, long timeout, TimeUnit unit) {
        this.future = future;
        this.timeout = timeout;
        this.unit = unit;
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super T> observer) {
        StateListener2 bs = Completables.never();
        //указываем объекту, что он теперь "слушатель"
        observer.onSubscribe(bs);

        if (!bs.isDisposed2()) {
            T result = null;
            try {
                if (timeout <= 0) {
                    result = future.get();
                }
                else {
                    result = future.get(timeout, unit);
                }
            } catch (InterruptedException ex) {
                if (!bs.isDisposed2()) {
                    observer.onError(ex);
                }
                return;
            } catch (ExecutionException ex) {
                if (!bs.isDisposed2()) {
                    observer.onError(ex.getCause());
                }
                return;
            } catch (TimeoutException ex) {
                if (!bs.isDisposed2()) {
                    observer.onError(ex);
                }
                return;
            }

            if (!bs.isDisposed2()) {
                if (result == null) {
                    observer.onComplete();
                } else {
                    observer.onSuccess(result);
                }
            }
        }

    }
}
