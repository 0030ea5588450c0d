/*
 * Passes each onNext, onError and onComplete from upstream unchanged to a downstream Subscriber2,
 * and sends request and cancel back to the stored upstream. Toward the downstream, this object
 * itself acts as the subscription.
 */
package app.ui;

public final class ForwardingSubscriber8<T> implements Subscriber2<T>, TimerListener {
    public final Subscriber2<? super T> downstream;
    public TimerListener upstream;

    public ForwardingSubscriber8(Subscriber2<? super T> actual) {
        this.downstream = actual;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        // The subscription is stored, and the downstream notified, only when
        // SubscriptionHelper.validate accepts it against the current one.
        if (SubscriptionHelper.validate(upstream, s)) {
            upstream = s;

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        downstream.onNext(t);
    }

    @Override
    public void onError(Throwable t) {
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }

    @Override
    public void request(long n) {
        // upstream is null until onSubscribe succeeds, so request and cancel depend on that call
        // having come first.
        upstream.request(n);
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }
}
