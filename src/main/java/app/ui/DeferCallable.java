/*
 * Observable that, for each subscriber, maps a fixed value through the mapper to a Source2. It
 * then either delivers that source's value directly or subscribes downstream to it. Failures in
 * the mapper, a null mapping and failures in call are all reported to downstream as errors. When
 * the mapped source is also a Callable, its value is read synchronously: null completes
 * downstream, and a non-null value goes out through a ScalarSubscription2.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class DeferCallable<T, R>
extends Observable<R> {

    public final T value;
    public final ThrowingFunction<? super T, ? extends Source2<? extends R>> mapper;

    public DeferCallable(T value1, ThrowingFunction<? super T, ? extends Source2<? extends R>> mapper1) {
        this.value = value1;
        this.mapper = mapper1;
    }

    @Override
    public void subscribeActual(final Observer<? super R> downstream) {

        Object mapped;
        Throwable throwable;
        try {
            mapped = mapper.apply(value);
        } catch (Throwable throwable1) {
            throwable = throwable1;
            ErrorDispatcher2.error(throwable, downstream);
            return;
        }

        String message = StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffb5be));
        Source2 other;
        try {
            other = (Source2) NullChecks.requireNonNull(mapped, message);
        } catch (Throwable throwable1) {
            throwable = throwable1;
            ErrorDispatcher2.error(throwable, downstream);
            return;
        }

        if (other instanceof Callable) {
            Object result;
            Callable callable = (Callable) other;

            try {
                result = callable.call();
            } catch (Throwable throwable1) {
                ErrorChecks.throwIfFatal(throwable1);
                ErrorDispatcher2.error(throwable1, downstream);
                return;
            }

            // A null from call counts as an empty result, not an error.
            if (result == null) {
                ErrorDispatcher2.complete(downstream);
                return;
            }

            // onSubscribe comes before run, so downstream holds its subscription before the value
            // arrives.
            ScalarSubscription2<R> subscription = new ScalarSubscription2<R>(downstream, (R) result);
            downstream.onSubscribe(subscription);
            subscription.run();
        } else {
            other.subscribe(downstream);
        }
    }
}
