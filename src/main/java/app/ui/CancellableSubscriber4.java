/*
 * Sits between an upstream source and a downstream Subscriber2 and forwards every signal while
 * letting either side cancel. The upstream slot holds the one TimerListener accepted by
 * onSubscribe. The inherited AtomicReference holds an extra StateListener2 set through
 * setSubscription, and dispose clears both. Error and completion dispose before they are passed
 * downstream.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class CancellableSubscriber4<T> extends AtomicReference<StateListener2> implements Subscriber2<T>, StateListener2, TimerListener {
    private static final long serialVersionUID = -8612022020200669122L;
    public final Subscriber2<? super T> downstream;
    public final AtomicReference<TimerListener> upstream = new AtomicReference<>();

    public CancellableSubscriber4(Subscriber2<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        // Loops again only when compareAndSet loses a race. A CANCELLED slot means dispose already
        // ran. Any other non-null value is a second subscription, so the new one is cancelled and
        // reported.
        while (true) {
            TimerListener current = this.upstream.get();
            if (current == SubscriptionHelper.CANCELLED) {
                s.cancel();
                return;
            } else if (current != null) {
                s.cancel();
                SubscriptionHelper.reportSubscriptionSet();
                return;
            } else if (this.upstream.compareAndSet(null, s)) {
                this.downstream.onSubscribe(this);
                return;
            }
        }
    }

    @Override
    public void onNext(T t) {
        this.downstream.onNext(t);
    }

    @Override
    public void onError(Throwable t) {
        dispose();
        this.downstream.onError(t);
    }

    @Override
    public void onComplete() {
        dispose();
        this.downstream.onComplete();
    }

    @Override
    public void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            // Assumes onSubscribe has already stored the upstream, since before that get returns
            // null.
            this.upstream.get().request(n);
        }
    }

    @Override
    public void cancel() {
        dispose();
    }

    @Override
    public void dispose() {
        SubscriptionHelper.cancel(this.upstream);
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed2() {
        // Checks only the upstream slot, not the StateListener2 held by this object itself.
        return this.upstream.get() == SubscriptionHelper.CANCELLED;
    }

    public void setSubscription(StateListener2 d) {
        DisposableHelper.trySet(this, d);
    }
}
