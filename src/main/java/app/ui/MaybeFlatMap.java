/*
 * Flowable that maps one stored value to a publisher when subscribed and streams that publisher's
 * items to the subscriber. Mapper failures and null mapper results end the subscriber with an
 * error; a Callable publisher is short-circuited by calling it directly.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class MaybeFlatMap<T, R> extends Flowable<R> {
    public final T value;
    public final ThrowingFunction<? super T, ? extends Publisher2<? extends R>> mapper;

    public MaybeFlatMap(T value, ThrowingFunction<? super T, ? extends Publisher2<? extends R>> mapper) {
        this.value = value;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(Subscriber2<? super R> subscriber) {
        Object apply;
        try {
            apply = this.mapper.apply(this.value);
        } catch (Throwable th) {
            EmptySubscription.error(th, subscriber);
            return;
        }
        String nullMessage = StringDecryptor.decryptXor("", (short) (KeySource.seed() ^ -14627));
        Publisher2 source;
        try {
            // requireNonNull turns a null mapper result into an error delivered through
            // EmptySubscription.
            source = (Publisher2) Functions.requireNonNull(apply, nullMessage);
        } catch (Throwable th) {
            EmptySubscription.error(th, subscriber);
            return;
        }
        // a callable source delivers its single value directly
        if (source instanceof Callable) {
            Object obj;
            try {
                obj = ((Callable) source).call();
                // A null result from call means no item, so the subscriber is completed without
                // any onNext.
                if (obj == null) {
                    EmptySubscription.complete(subscriber);
                    return;
                }
            } catch (Throwable th2) {
                ExceptionUtils.rethrowFatal(th2);
                EmptySubscription.error(th2, subscriber);
                return;
            }
            // ScalarSubscription hands over the single value, so the source itself is never
            // subscribed.
            subscriber.onSubscribe(new ScalarSubscription(subscriber, obj));
            return;
        }
        source.subscribe(subscriber);
    }
}
