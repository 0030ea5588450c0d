package app.ui;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The base class for implementing subscription switch arbiters.
 */
public class SubscriptionArbiter extends AtomicInteger implements TimerListener {

    private static final long serialVersionUID = -2189523197179400958L;

    public volatile boolean                           cancelled;

    /** Becomes true once the requested amount is unbounded. */
    protected boolean                           terminated;

    /** The current subscription. */
    public TimerListener current;

    /** The current requested amount. */
    public long                              remaining;

    public final AtomicLong requested = new AtomicLong();

    public final AtomicLong pendingRequests = new AtomicLong();

    public final AtomicReference<TimerListener> pending = new AtomicReference<TimerListener>();

    public SubscriptionArbiter() {

    }

    /**
     * Performs the drain work.
     */
    public final void drainLoop() {

        int missing = 1;

        long requestAmount = 0L;
        TimerListener requestTarget = null;

        for (;;) {

            TimerListener nextSubscription = pending.get();

            if (nextSubscription != null) {
                nextSubscription = pending.getAndSet(null);
            }

            long requests = requested.get();

            if (requests != 0L) {
                requests = requested.getAndSet(0L);
            }

            long pendingRequestsToUse = pendingRequests.get();
            if (pendingRequestsToUse != 0L) {
                pendingRequestsToUse = pendingRequests.getAndSet(0L);
            }

            TimerListener a = current;

            if (cancelled) {
                if (a != null) {
                    a.cancel();
                    current = null;
                }
                if (nextSubscription != null) {
                    nextSubscription.cancel();
                }
            } else {
                long r = remaining;
                if (r != Long.MAX_VALUE) {
                    r = SaturatingMath.addSaturated(r, requests);
                    if (r != Long.MAX_VALUE) {
                        r -= pendingRequestsToUse;
                        if (r < 0) {
                            RequestValidation.reportExcess(r);
                            r = 0;
                        }
                    }
                    remaining = r;
                }

                if (nextSubscription != null) {
                    if (a != null) {
                        a.cancel();
                    }
                    current = nextSubscription;
                    if (r != 0L) {
                        requestAmount = SaturatingMath.addSaturated(requestAmount, r);
                        requestTarget = nextSubscription;
                    }
                } else if (a != null && requests != 0L) {
                    requestAmount = SaturatingMath.addSaturated(requestAmount, requests);
                    requestTarget = a;
                }
            }

            missing = addAndGet(-missing);
            if (missing == 0) {
                break;
            }
        }

        if (requestAmount != 0L) {
            requestTarget.request(requestAmount);
        }
    }

    /**
     * Returns true if the arbiter has been cancelled.
     *
     * @return true if the arbiter has been cancelled
     */
    public final boolean isCancelled() {
        return cancelled;
    }

    /**
     * Returns true once the requested amount has become unbounded.
     *
     * @return true once the requested amount has become unbounded.
     */
    public final boolean isUnbounded() {
        return terminated;
    }

    @Override
    public void cancel() {
        if (!cancelled) {
            cancelled = true;

            tryDrain();
        }
    }

    /** The name some subscribers use for setSubscription. */
    public final void update(TimerListener subscription) {
        setSubscription(subscription);
    }

    public final void setSubscription(TimerListener subscription) {
        if (cancelled) {
            subscription.cancel();
            return;
        }

        short shift = (short) (SeedGenerator2.nextInt() ^ 0x4C13);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[count] = codec.fromCode(shift + count + codec.toCode(codePoint));
            count++;
        }
        NullChecks.requireNonNull(subscription, new String(codes, 0, count));

        if (get() == 0 && compareAndSet(0, 1)) {

            TimerListener a = current;
            if (a != null) {
                a.cancel();
            }

            current = subscription;
            long r = remaining;

            if (decrementAndGet() != 0) {
                drainLoop();
            }

            // Request the outstanding amount from the new subscription.
            if (r != 0L) {
                subscription.request(r);
            }

            return;
        }

        TimerListener next = pending.getAndSet(subscription);
        if (next != null) {
            next.cancel();
        }
        tryDrain();
    }

    public final void produced(long n) {
        if (terminated) {
            return;
        }

        if (get() == 0 && compareAndSet(0, 1)) {

            long r = remaining;
            if (r != Long.MAX_VALUE) {
                r -= n;
                if (r < 0L) {
                    RequestValidation.reportExcess(r);
                    r = 0;
                }
                remaining = r;
            }

            if (decrementAndGet() == 0) {
                return;
            }

            drainLoop();

            return;
        }

        SaturatingMath.addAtomicSaturated(pendingRequests, n);

        tryDrain();
    }

    @Override
    public final void request(long n) {
        if (RequestValidation.isValid(n)) {
            if (terminated) {
                return;
            }

            if (get() == 0 && compareAndSet(0, 1)) {
                long r = remaining;
                if (r != Long.MAX_VALUE) {
                    r = SaturatingMath.addSaturated(r, n);
                    remaining = r;
                    if (r == Long.MAX_VALUE) {
                        terminated = true;
                    }
                }
                TimerListener a = current;

                if (decrementAndGet() != 0) {
                    drainLoop();
                }

                if (a != null) {
                    a.request(n);
                }

                return;
            }

            SaturatingMath.addAtomicSaturated(requested, n);

            tryDrain();
        }
    }

    public final void tryDrain() {
        if (getAndIncrement() != 0) {
            return;
        }
        drainLoop();
    }
}
