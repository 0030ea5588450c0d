/*
 * Bridges a Subscriber2 stream to an Observer. It forwards each item, error and completion
 * unchanged and requests every item up front. It also acts as the observer's disposable by
 * cancelling the upstream.
 */
package app.ui;

public final class ForwardingSubscriber9<T> implements Subscriber2<T>, StateListener2 {

    public final Observer<? super T> downstream;
    
    public TimerListener upstream;

    public ForwardingSubscriber9(Observer<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        // validate rejects a second subscription, so only the first accepted one is stored and
        // requested.
        if (SubscriptionHelper.validate(upstream, s)) {
            upstream = s;
            downstream.onSubscribe(this);
            // Long.MAX_VALUE requests without limit, so the observer never applies backpressure.
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void dispose() {
        // onSubscribe must have run first, because upstream is null until then.
        upstream.cancel();
        upstream = SubscriptionHelper.CANCELLED;
    }

    @Override
    public boolean isDisposed2() {
        return upstream == SubscriptionHelper.CANCELLED;
    }

    @Override
    public void onError(Throwable t) {
        downstream.onError(t);
    }

    @Override
    public void onNext(T t) {
        downstream.onNext(t);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }

}
