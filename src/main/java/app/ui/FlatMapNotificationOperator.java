/*
 * Turns each signal of the source into an inner Source2 and emits those inner sources downstream.
 * Items go through onNextMapper, an error goes through onErrorMapper, and completion goes through
 * onCompleteSupplier. The operator only holds the three functions; subscribeActual wraps each new
 * observer in a FlatMapSubscriber5 that performs the mapping.
 */
package app.ui;

import java.util.concurrent.Callable;

// FlatMapNotificationOperator.java - maps each notification (onNext/onError/onComplete) of the
// source to a Source2 through the given mappers.
public final class FlatMapNotificationOperator<T, R> extends AbstractSource<T, Source2<? extends R>> {
    public final ThrowingFunction<? super T, ? extends Source2<? extends R>> onNextMapper;
    public final ThrowingFunction<? super Throwable, ? extends Source2<? extends R>> onErrorMapper;
    public final Callable<? extends Source2<? extends R>> onCompleteSupplier;

    public FlatMapNotificationOperator(Source2<T> source,
                                       ThrowingFunction<? super T, ? extends Source2<? extends R>> onNextMapper,
                                       ThrowingFunction<? super Throwable, ? extends Source2<? extends R>> onErrorMapper,
                                       Callable<? extends Source2<? extends R>> onCompleteSupplier) {
        // The source is kept by AbstractSource and read again in subscribeActual for every
        // subscription.
        super(source);
        this.onNextMapper = onNextMapper;
        this.onErrorMapper = onErrorMapper;
        this.onCompleteSupplier = onCompleteSupplier;
    }

    @Override
    public void subscribeActual(Observer<? super Source2<? extends R>> observer) {
        // A fresh subscriber is built per subscription, so no mapping state is shared between
        // observers.
        source.subscribe(new FlatMapSubscriber5<T, R>(observer, onNextMapper, onErrorMapper, onCompleteSupplier));
    }
}
