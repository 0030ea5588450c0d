package app.ui;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Wraps the actual downstream Subscriber, manages requests and cancellation state.
 *
 * @param <T> the value type to emit
 */
public final class CancellableSubscription<T> extends AtomicLong implements TimerListener {

    private static final long serialVersionUID = 8664815189257569791L;

    public final Subscriber2<? super T> downstream;

    public final MulticastProcessor<T> parent;

    public CancellableSubscription(Subscriber2<? super T> downstream, MulticastProcessor<T> parent) {
        this.downstream = downstream;
        this.parent = parent;
    }

    public boolean isCancelled() {
        return get() == Long.MIN_VALUE;
    }

    @Override
    public void cancel() {
        getAndSet(Long.MIN_VALUE);
        parent.remove(this);
    }

    @Override
    public void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            SaturatingMath.addAtomicBounded(this, n);
            parent.drain();
        }
    }

}
