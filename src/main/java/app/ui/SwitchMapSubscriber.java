/*
 * Subscribes an inner ForwardingSubscriber4 to a Publisher2 each time the outer source emits; the
 * outer values serve only as triggers. The outer subscription and any requests made before it
 * arrives go through SubscriptionHelper's deferred methods together with the requested counter.
 * The inherited AtomicInteger counts pending triggers, so only one thread subscribes at a time. An
 * outer error or completion cancels inner and passes the signal to inner's downstream.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class SwitchMapSubscriber<T, U>
        extends AtomicInteger
        implements Subscriber2<Object>, TimerListener {

    private static final long serialVersionUID = 2827772011130406689L;

    public final AtomicReference<TimerListener> subscription;

    /**
     * Assigned from outside; onNext, onError and onComplete all use it, so it must be set before
     * any of them runs.
     */
    public ForwardingSubscriber4<T, U> inner;

    public final Publisher2<T> mapper;

    public final AtomicLong requested;

    public SwitchMapSubscriber(Publisher2<T> mapper) {
        this.mapper = mapper;
        this.subscription = new AtomicReference<TimerListener>();
        this.requested = new AtomicLong();
    }

    @Override
    public void onSubscribe(TimerListener s) {
        // Works with request through the shared requested counter, so demand recorded before the
        // subscription arrives is kept for it.
        SubscriptionHelper.deferredSetOnce(subscription, requested, s);
    }

    @Override
    public void onError(Throwable t) {
        // inner is cancelled before its downstream hears the error, so no later inner signals
        // follow it.
        inner.cancel();
        inner.downstream.onError(t);
    }

    @Override
    public void cancel() {
        SubscriptionHelper.cancelSubscription(subscription);
    }

    @Override
    public void request(long n) {
        SubscriptionHelper.deferredRequest(subscription, requested, n);
    }

    @Override
    public void onNext(Object t) {
        // Only the thread that moves the counter up from zero subscribes. Triggers from other
        // threads add to the count, and the loop repeats once for each.
        if (getAndIncrement() == 0) {
            do {
                // Checked on every pass, so a cancel stops any resubscription still pending.
                if (SubscriptionHelper.isCancelled(subscription.get())) {
                    return;
                }
                mapper.subscribe(inner);
            } while (decrementAndGet() != 0);
        }
    }

    @Override
    public void onComplete() {
        inner.cancel();
        inner.downstream.onComplete();
    }
}
