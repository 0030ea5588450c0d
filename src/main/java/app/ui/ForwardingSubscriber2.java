/*
 * Relays items and terminal signals from one upstream to one downstream subscriber, and passes
 * request and cancel back up. On error, completion or cancel it swaps both links for NoOpComponent
 * placeholders before delivering the signal, so any later call through this object reaches a
 * placeholder instead of the old peers.
 */
package app.ui;

public final class ForwardingSubscriber2<T> implements Subscriber2<T>, TimerListener {
    public TimerListener upstream;
    public Subscriber2<? super T> downstream;

    public ForwardingSubscriber2(Subscriber2<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(TimerListener subscription) {
        // The subscription is stored and announced only if SubscriptionHelper.validate accepts it
        // against the current upstream; otherwise nothing changes here.
        if (SubscriptionHelper.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            // Downstream receives this object rather than the raw upstream, so its cancel also
            // detaches both links.
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onError(Throwable error) {
        // The subscriber is captured first because the field is replaced before the signal is
        // delivered.
        Subscriber2<? super T> subscriber = this.downstream;
        this.upstream = NoOpComponent.INSTANCE;
        this.downstream = NoOpComponent.asSubscriber();
        subscriber.onError(error);
    }

    @Override
    public void cancel() {
        TimerListener subscription = this.upstream;
        this.upstream = NoOpComponent.INSTANCE;
        this.downstream = NoOpComponent.asSubscriber();
        subscription.cancel();
    }

    @Override
    public void request(long n) {
        // After cancel or a terminal signal this request goes to the placeholder.
        this.upstream.request(n);
    }

    @Override
    public void onNext(T value) {
        this.downstream.onNext(value);
    }

    @Override
    public void onComplete() {
        Subscriber2<? super T> subscriber = this.downstream;
        this.upstream = NoOpComponent.INSTANCE;
        this.downstream = NoOpComponent.asSubscriber();
        subscriber.onComplete();
    }
}
