/*
 * Subscribes to a secondary signal source on behalf of a SampleSubscriber. Each item from that
 * source makes the parent emit its latest value, and an error or completion cancels the parent
 * with that outcome. Unbounded demand is requested only when the parent accepts the subscription.
 */
package app.ui;

public final class ForwardingSubscriber<T> implements Subscriber2<Object> {
    public final SampleSubscriber<T> parent;

    public ForwardingSubscriber(SampleSubscriber<T> sampleSubscriber) {
        this.parent = sampleSubscriber;
    }

    @Override
    public void onSubscribe(TimerListener subscription) {
        if (this.parent.setOtherSubscription(subscription)) {
            subscription.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onError(Throwable th) {
        this.parent.cancelAndError(th);
    }

    @Override
    public void onNext(Object obj) {
        this.parent.emitLatest();
    }

    @Override
    public void onComplete() {
        this.parent.cancelAndComplete();
    }
}
