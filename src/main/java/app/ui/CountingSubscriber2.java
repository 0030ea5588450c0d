/*
 * Counts upstream items without keeping them and passes the total downstream through onSuccess on
 * completion. It acts as the upstream subscriber and as the disposable handed downstream. Error,
 * completion and dispose each set the subscription to CANCELLED, which isDisposed2 then reports.
 */
package app.ui;

/**
 * Counts the items emitted by the upstream and signals the total
 * as a single long value when the upstream completes.
 */
public final class CountingSubscriber2 implements Subscriber2<Object>, StateListener2 {

    public final ResultObserver<? super Long> downstream;

    public TimerListener subscription;

    /**
     * The count starts at 0, so an upstream that completes with no items delivers 0.
     */
    public long count;

    public CountingSubscriber2(ResultObserver<? super Long> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.validate(this.subscription, s)) {
            this.subscription = s;
            downstream.onSubscribe(this);
            // An unbounded request is made after downstream.onSubscribe, so every item reaches
            // onNext and is counted.
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void dispose() {
        subscription.cancel();
        subscription = SubscriptionHelper.CANCELLED;
    }

    @Override
    public boolean isDisposed2() {
        return subscription == SubscriptionHelper.CANCELLED;
    }

    @Override
    public void onError(Throwable t) {
        subscription = SubscriptionHelper.CANCELLED;
        downstream.onError(t);
    }

    @Override
    public void onNext(Object t) {
        count++;
    }

    @Override
    public void onComplete() {
        subscription = SubscriptionHelper.CANCELLED;
        downstream.onSuccess(count);
    }

}
