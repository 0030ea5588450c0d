/*
 * An operator that sends each downstream subscriber a fresh SubscriptionArbiter, then passes a
 * RetrySubscriber3 that holds that arbiter, the wrapped source and a predicate over an Integer and
 * a Throwable, and starts it with drain().
 */
package app.ui;

public final class RetryOnErrorOperator<T> extends SourceWrapper2<T, T>{

    public final ThrowingBiPredicate<? super Integer, ? super Throwable> retryPredicate;

    public RetryOnErrorOperator(Publisher2<T> upstream, ThrowingBiPredicate<? super Integer, ? super Throwable> predicate) {
        super(upstream);
        this.retryPredicate = predicate;
    }

    @Override
    public void subscribeActual(Subscriber2<? super T> observer) {
        SubscriptionArbiter sa = new SubscriptionArbiter();
        // onSubscribe comes before drain(), so the downstream already holds the arbiter before
        // anything upstream starts.
        observer.onSubscribe(sa);

        
        RetrySubscriber3<T> rs = new RetrySubscriber3<T>(observer, retryPredicate, sa, source);
        rs.drain();
    }
}
