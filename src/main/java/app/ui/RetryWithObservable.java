/*
 * Operator producing a stream of Flowable values. For each subscription, the downstream is wrapped
 * in a SerializedSubscriber and then in a UsingSubscriber, together with the publisher callable
 * and the count. That subscriber is then subscribed to the source.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class RetryWithObservable<T, B> extends SourceWrapper2<T, Flowable<T>> {
    public final int retryCount;
    public final Callable<? extends Publisher2<B>> retrySource;

    public RetryWithObservable(Publisher2<T> source, Callable<? extends Publisher2<B>> when, int retryCount) {
        super(source);
        this.retrySource = when;
        this.retryCount = retryCount;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super Flowable<T>> s) {
        super.source.subscribe(new UsingSubscriber<>(new SerializedSubscriber<>(s), this.retrySource, this.retryCount));
    }
}
