package app.ui;

/** Ignores the values of its source and passes only its end on to a CompletionObserver. */
public final class ResultSubscriber10<T> implements Subscriber2<T>, StateListener2 {

    public final CompletionObserver downstream;

    public TimerListener upstream;

    public ResultSubscriber10(CompletionObserver downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.validate(upstream, s)) {
            upstream = s;
            downstream.onSubscribe(this);
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onNext(T value) {
        // Only the end of the source matters.
    }

    @Override
    public void onError(Throwable error) {
        upstream = SubscriptionHelper.CANCELLED;
        downstream.onError(error);
    }

    @Override
    public void onComplete() {
        upstream = SubscriptionHelper.CANCELLED;
        downstream.onComplete();
    }

    @Override
    public void dispose() {
        upstream.cancel();
        upstream = SubscriptionHelper.CANCELLED;
    }

    @Override
    public boolean isDisposed2() {
        return upstream == SubscriptionHelper.CANCELLED;
    }
}
