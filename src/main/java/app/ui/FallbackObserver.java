/*
 * Subscriber that passes items and errors straight to the downstream. When the source completes
 * without having emitted any item, it subscribes itself to the fallback publisher instead of
 * completing. The arbiter is handed each subscription: first the source's, then the fallback's.
 */
package app.ui;

/**
 * Meneruskan sinyal ke downstream; bila sumber selesai tanpa item, berlangganan ke sumber
 * fallback.
 */
public final class FallbackObserver<T> implements Subscriber2<T> {

    public final Subscriber2<? super T> downstream;
    public final Publisher2<? extends T> fallback;
    public final SubscriptionArbiter arbiter;
    public boolean empty;
    public FallbackObserver(Subscriber2<? super T> actual, Publisher2<? extends T> fallback) {
        this.downstream = actual;
        this.fallback = fallback;
        this.empty = true;
        this.arbiter = new SubscriptionArbiter();
    }

    @Override
    public void onSubscribe(TimerListener s) {
        arbiter.setSubscription(s);
    }

    @Override
    public void onError(Throwable t) {
        downstream.onError(t);
    }

    @Override
    public void onNext(T t) {
        if (empty) {
            empty = false;
        }
        downstream.onNext(t);
    }

    @Override
    public void onComplete() {
        // empty is cleared before resubscribing, so if the fallback also completes without items,
        // the downstream completes instead of subscribing again.
        if (empty) {
            empty = false;
            fallback.subscribe(this);
        } else {
            downstream.onComplete();
        }
    }

}
