/*
 * Adapts a Future into a single-value Observable. On subscribe it blocks on Future.get, bounded by
 * the timeout when a time unit is set, and emits the value through a BufferedSubscription.
 * NullChecks.requireNonNull turns a null result into an error. Any error is passed to
 * ErrorUtils.rethrowFatal and then delivered to onError only if the subscriber hasn't disposed in
 * the meantime.
 */
package app.ui;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class FutureFlowable<T> extends Observable<T> {
    public final TimeUnit timeUnit;
    public final long timeout;
    public final Future<? extends T> future;

    public FutureFlowable(Future<? extends T> future, long timeout, TimeUnit unit) {
        this.future = future;
        this.timeout = timeout;
        this.timeUnit = unit;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        BufferedSubscription<T> subscription = new BufferedSubscription<>(observer);
        // onSubscribe comes first, so the observer can dispose before the blocking get starts.
        observer.onSubscribe(subscription);
        if (!subscription.isDisposed2()) {
            Throwable e = null;
            T value = null;
            try {
                // A null time unit means the wait has no time limit.
                if (this.timeUnit != null) {
                    value = this.future.get(this.timeout, this.timeUnit);
                } else {
                    value = this.future.get();
                }
            } catch (Throwable ex) {
                e = ex;
            }
            if (e == null) {
                String message = StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x6f14));
                try {
                    value = NullChecks.requireNonNull(value, message);
                } catch (Throwable ex) {
                    e = ex;
                }
            }
            // On success it returns right after onNext, so the error path below runs only when e
            // is set.
            if (e == null) {
                subscription.onNext(value);
                return;
            }
            ErrorUtils.rethrowFatal(e);
            if (!subscription.isDisposed2()) {
                observer.onError(e);
            }
        }
    }
}
