/*
 * Passes a stream's items, errors and completion through to a downstream subscriber, and is also
 * the subscription that downstream uses to request items and to cancel. The instance is itself an
 * atomic reference to the upstream subscription. SubscriptionSupport works on that reference
 * together with the requested counter in onSubscribe, request and cancel. A terminal signal first
 * resets the owner's shared connection state, but only while this subscriber's group is still the
 * owner's current one.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class CancellableSubscriber6<T>
        extends AtomicReference<TimerListener>
        implements Subscriber2<T>, TimerListener {

    private static final long SUBSCRIPTION_SERIAL = 152064694420235350L;

    public final Subscriber2<? super T> downstream;

    public final RefCountSource owner;

    public final DisposableGroup connection;

    public final StateListener2 cancelHandle;

    /**
     * Pending demand, kept by SubscriptionSupport next to the upstream reference this object
     * holds.
     */
    public final AtomicLong requested = new AtomicLong();

    public CancellableSubscriber6(RefCountSource owner, Subscriber2<? super T> downstream,
                                   DisposableGroup connection, StateListener2 cancel) {
        this.owner = owner;
        this.downstream = downstream;
        this.connection = connection;
        this.cancelHandle = cancel;
    }

    @Override
    public void onNext(T t) {
        downstream.onNext(t);
    }

    @Override
    public void onError(Throwable t) {
        // The reset runs before downstream is told, so the owner has already moved to a fresh
        // group when onError arrives.
        resetGeneration();

        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        resetGeneration();

        downstream.onComplete();
    }

    /**
     * Runs under the owner's lock. The identity check stops a subscriber from an older connection
     * disposing a newer group. A matching subscriber disposes the group, installs an empty one and
     * sets the subscriber count to 0.
     */
    public void resetGeneration() {
        owner.lock.lock();
        try {
            if (owner.subscriptions == connection) {
                owner.subscriptions.dispose();
                owner.subscriptions = new DisposableGroup();
                owner.subscriberCount.set(0);
            }
        } finally {
            owner.lock.unlock();
        }
    }

    @Override
    public void onSubscribe(TimerListener s) {
        SubscriptionSupport.setSubscription(this, requested, s);
    }

    @Override
    public void request(long n) {
        SubscriptionSupport.requestMore(this, requested, n);
    }

    @Override
    public void cancel() {
        SubscriptionSupport.cancelSubscription(this);
        // Cancelling upstream does not cover the separate cancel handle, so that handle is
        // disposed as well.
        cancelHandle.dispose();
    }
}
