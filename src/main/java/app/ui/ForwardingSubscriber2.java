package app.ui;

public final class ForwardingSubscriber2<T> implements Subscriber2<T>, TimerListener {
    public TimerListener s;
    public Subscriber2<? super T> t;

    public ForwardingSubscriber2(Subscriber2<? super T> downstream) {
        this.t = downstream;
    }

    @Override
    public void onSubscribe(TimerListener subscription) {
        if (SubscriptionHelper.validate(this.s, subscription)) {
            this.s = subscription;
            this.t.onSubscribe(this);
        }
    }

    @Override
    public void onError(Throwable error) {
        Subscriber2<? super T> subscriber = this.t;
        this.s = NoOpComponent.INSTANCE;
        this.t = NoOpComponent.asSubscriber();
        subscriber.onError(error);
    }

    @Override
    public void cancel() {
        TimerListener subscription = this.s;
        this.s = NoOpComponent.INSTANCE;
        this.t = NoOpComponent.asSubscriber();
        subscription.cancel();
    }

    @Override
    public void onTick(long n) {
        this.s.onTick(n);
    }

    @Override
    public void onNext(T value) {
        this.t.onNext(value);
    }

    @Override
    public void onComplete() {
        Subscriber2<? super T> subscriber = this.t;
        this.s = NoOpComponent.INSTANCE;
        this.t = NoOpComponent.asSubscriber();
        subscriber.onComplete();
    }
}
