/*
 * Re-subscribes to a source after errors. subscribeActual hands the subscriber a
 * SubscriptionArbiter first, then creates a RetrySubscriber4 with the retry count, error
 * predicate, arbiter and source, and calls drain at once.
 */
package app.ui;

public final class DelayErrorPublisher<T> extends SourceWrapper2<T, T> {

    public final ThrowingPredicate<? super Throwable> errorHandler;

    public final long delayCount;

    public DelayErrorPublisher(Publisher2<T> source, long times, ThrowingPredicate<? super Throwable> errorHandler) {
        super(source);
        this.errorHandler = errorHandler;
        this.delayCount = times;
    }

    @Override
    public void subscribeActual(Subscriber2<? super T> s) {
        SubscriptionArbiter sa = new SubscriptionArbiter();
        // The arbiter reaches the downstream before any source subscription exists.
        s.onSubscribe(sa);

        new RetrySubscriber4<T>(s, delayCount, errorHandler, sa, source).drain();
    }


}
