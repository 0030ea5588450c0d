/*
 * One subscriber's subscription to a multicast processor. The AtomicLong value of the object
 * itself holds the outstanding demand, with Long.MIN_VALUE marking cancellation, while the
 * requested field adds up every request made. request adds to both counts and then has the parent
 * drain and report the request. dispose and cancel remove the subscription from the parent only
 * once.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicLong;

public final class SubscriptionImpl<T> extends AtomicLong implements TimerListener, StateListener2 {

    private static final long serialVersionUID = -4453897557930727610L;
    /** Marks a cancelled subscription. */
    public static final long CANCELLED = Long.MIN_VALUE;
    public final MulticastProcessor3<T> parent;
    public final Subscriber2<? super T> actual;
    public boolean done;
    public Object item;
    public boolean fused;
    /** Set while a buffer replays to this subscription; missed asks it to go round again. */
    public boolean emitting;
    public boolean missed;

    public final AtomicLong requested;

    public SubscriptionImpl(MulticastProcessor3<T> parent, Subscriber2<? super T> actual) {
        this.parent = parent;
        this.actual = actual;
        this.requested = new AtomicLong();
    }

    public long subtractRequested(long n) {
       return SaturatingMath.subtractAtomicSaturated(this, n);
    }

    /** The name the replay buffers use for subtractRequested. */
    public long produced(long n) {
        return subtractRequested(n);
    }

    @SuppressWarnings("unchecked")
    public <U> U getItem() {
        return (U)item;
    }

    @Override
    public void dispose() {
        // getAndSet ensures that only the first dispose removes and drains; later calls see
        // CANCELLED and do nothing.
        if (getAndSet(CANCELLED) != CANCELLED) {
            parent.remove(this);
            parent.drain();
        }
    }

    @Override
    public boolean isDisposed2() {
        // A demand reduced to zero is not the same as cancelled; only the Long.MIN_VALUE marker
        // counts as cancelled.
        return get() == CANCELLED;
    }

    @Override
    public void cancel() {
        dispose();
    }

    @Override
    public void request(long n) {
        if (RequestValidation.validate(n)) {
            for (;;) {
                long r = get();
                if (r == CANCELLED) {
                    return;
                }
                // A request of zero when not cancelled does not change the count and does not
                // trigger a drain.
                if (r >= 0L && n == 0L) {
                    return;
                }

                // The compare-and-set retries if another thread changed the count in between. For
                // example, 5 outstanding plus a request of 3 stores 8 unless the sum saturates.
                if (compareAndSet(r, SaturatingMath.addSaturated(r, n))) {
                    // The running total is updated only after the compare-and-set succeeds. The
                    // parent drains before its actual listener is told about the request.
                    SaturatingMath.addAtomicSaturated(requested, n);
                    parent.drain();
                    parent.actual.onRequested(this);

                    return;
                }
            }
        }
    }
}
