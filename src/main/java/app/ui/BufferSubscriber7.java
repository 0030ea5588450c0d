package app.ui;

import java.util.ArrayDeque;

public final class BufferSubscriber7<T> extends ArrayDeque<T> implements Subscriber2<T>, TimerListener {

    private static final long serialVersionUID = -3807491841935125653L;
    public final Subscriber2<? super T> downstream;
    public final int capacity;
    public TimerListener upstreamSubscription;

    public BufferSubscriber7(Subscriber2<? super T> observer, int capacity) {
        super(capacity);
        this.downstream = observer;
        this.capacity = capacity;
    }

    @Override
    public void onSubscribe(TimerListener d) {
        if (SubscriptionHelper.validate(this.upstreamSubscription, d)) {
            this.upstreamSubscription = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T value) {
        if (capacity == size()) {
            downstream.onNext(poll());
        } else {
            upstreamSubscription.request(1);
        }
        offer(value);
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }

    @Override
    public void request(long n) {
        upstreamSubscription.request(n);
    }

    @Override
    public void cancel() {
        upstreamSubscription.cancel();
    }
}
