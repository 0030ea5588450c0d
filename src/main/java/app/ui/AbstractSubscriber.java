/*
 * Base subscriber that keeps one upstream TimerListener in an atomic slot. onSubscribe stores it,
 * and only when that store succeeds does it call onStart; dispose swaps in the CANCELLED marker,
 * which isDisposed checks for.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AbstractSubscriber<T> implements Subscriber2<T>, Disposable {
    public final AtomicReference<TimerListener> upstream = new AtomicReference<>();

    @Override
    public final void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.setOnce(this.upstream, s)) {
            onStart();
        }
    }

    @Override
    public final void dispose() {
        SubscriptionHelper.cancel(this.upstream);
    }

    @Override
    public final boolean isDisposed() {
        return this.upstream.get() == SubscriptionHelper.CANCELLED;
    }

    protected void onStart() {
        // By default onStart asks for Long.MAX_VALUE items, which is unbounded demand; subclasses
        // override it to request less.
        this.upstream.get().request(Long.MAX_VALUE);
    }

    protected final void cancel() {
        dispose();
    }

    protected final void request(long n) {
        this.upstream.get().request(n);
    }
}
