/*
 * Operator that subscribes a RetrySubscriber to the source, giving it the RetryPredicate and a
 * SubscriptionArbiter. The arbiter is handed downstream before the first resubscribe, so the
 * subscriber holds it before any source subscription starts.
 */
package app.ui;

public final class SubscribeDelayOperator<T> extends SourceWrapper2<T, T>
{
    public final RetryPredicate scheduler;
    
    public SubscribeDelayOperator(final Publisher2<T> publisher2, final RetryPredicate scheduler) {
        super(publisher2);
        this.scheduler = scheduler;
    }
    
    @Override
    public void subscribeActual(final Subscriber2<? super T> subscriber2) {
        final SubscriptionArbiter subscriptionArbiter = new SubscriptionArbiter();
        subscriber2.onSubscribe(subscriptionArbiter);
        new RetrySubscriber<>(subscriber2, this.scheduler, subscriptionArbiter, super.source).resubscribe();
    }
}
