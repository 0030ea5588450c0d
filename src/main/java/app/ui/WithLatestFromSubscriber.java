/*
 * Combines each main-stream value with the latest value from a second source, held in this
 * AtomicReference itself. Main values that arrive before any other value are dropped, and the
 * combiner's output goes downstream. The upstream and other subscriptions are each set only once.
 * Terminal events and cancel both tear down the other subscription.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class WithLatestFromSubscriber<T, U, R> extends AtomicReference<U> implements Subscriber2<T>, TimerListener {

    private static final long serialVersionUID = -312246233408980075L;

    public final Subscriber2<? super R> downstream;

    public final AtomicReference<TimerListener> upstream = new AtomicReference<TimerListener>();

    public final AtomicReference<TimerListener> other = new AtomicReference<TimerListener>();

    public final ThrowingBiFunction<? super T, ? super U, ? extends R> combiner;

    public WithLatestFromSubscriber(Subscriber2<? super R> actual, ThrowingBiFunction<? super T, ? super U, ? extends R> combiner) {
        this.downstream = actual;
        this.combiner = combiner;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.setOnce(upstream, s)) {
            // The downstream receives this object as its subscription, so its requests and cancels
            // go through request and cancel below.
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        U u = get();
        if (u != null) {
            R r;

            try {
                r = combiner.apply(t, u);
            } catch (Throwable e) {
                ExceptionUtils.rethrowFatal(e);
                // A combiner failure cancels both sources before the error goes downstream.
                cancel();
                downstream.onError(e);
                return;
            }

            downstream.onNext(r);
        }
    }

    @Override
    public void onError(Throwable t) {
        SubscriptionHelper.cancel(other);
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        SubscriptionHelper.cancel(other);
        downstream.onComplete();
    }

    @Override
    public void request(long n) {
        upstream.get().request(n);
    }

    @Override
    public void cancel() {
        upstream.get().cancel();
        SubscriptionHelper.cancel(other);
    }

    public boolean setOther(TimerListener o) {
        return SubscriptionHelper.setOnce(other, o);
    }

    public void onOtherError(Throwable e) {
        // If upstream never arrived, it is marked cancelled and the error is sent through
        // EmptySubscription. If upstream is live, both sources are cancelled first and then the
        // error goes downstream. If upstream was already cancelled, the error goes to the global
        // reporter.
        if (upstream.compareAndSet(null, SubscriptionHelper.CANCELLED)) {
            EmptySubscription.error(e, downstream);
        } else if (upstream.get() != SubscriptionHelper.CANCELLED) {
            cancel();
            downstream.onError(e);
        } else {
            ErrorReporter2.onError(e);
        }
    }

}
