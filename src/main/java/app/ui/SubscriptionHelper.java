package app.ui;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Atomic handling of a subscription held in an AtomicReference; CANCELLED marks a cancelled slot.
 * The library reaches these helpers under several class names, each a subclass of this one.
 */
public class SubscriptionHelper {

    public static final TimerListener CANCELLED = new TimerListener() {
        @Override
        public void cancel() {
            // The marker itself holds nothing.
        }

        @Override
        public void request(long n) {
            // The marker itself holds nothing.
        }
    };

    /** The same marker under the name some operators use. */
    public static final TimerListener DISPOSED = CANCELLED;

    protected SubscriptionHelper() {
    }

    public static boolean validateSubscription(TimerListener current, TimerListener next) {
        return validate(current, next);
    }

    public static boolean setIfUnset(TimerListener current, TimerListener next) {
        return validate(current, next);
    }

    public static boolean replaceSubscription(TimerListener current, TimerListener next) {
        return validate(current, next);
    }

    public static boolean compareAndSet(TimerListener current, TimerListener next) {
        return validate(current, next);
    }

    public static boolean setIfEmpty(TimerListener current, TimerListener next) {
        return validate(current, next);
    }

    public static boolean validateSet(Object field, TimerListener s) {
        return setOnce(field, s);
    }

    public static boolean validateRequest(long n) {
        return validate(n);
    }

    public static boolean isValidRequest(long n) {
        return validate(n);
    }

    public static boolean validRequest(long n) {
        return validate(n);
    }

    public static boolean isValid(long n) {
        return validate(n);
    }

    /** More was produced than requested: a protocol error that no subscriber can receive. */
    public static void reportExcess(long n) {
        ErrorReporter2.report(new IllegalStateException(Long.toString(n)));
    }

    public static boolean isPositive(long n) {
        return validate(n);
    }

    public static boolean checkRequest(long n) {
        return validate(n);
    }

    public static boolean cancelSubscription(AtomicReference<? extends TimerListener> field) {
        return cancel(field);
    }

    public static boolean isCancelledState(TimerListener s) {
        return isCancelled(s);
    }

    @SuppressWarnings("unchecked")
    private static AtomicReference<TimerListener> slot(AtomicReference<? extends TimerListener> field) {
        return (AtomicReference<TimerListener>) field;
    }

    /** Checks that onSubscribe arrives once: a second one is cancelled and reported. */
    public static boolean validate(TimerListener current, TimerListener next) {
        if (next == null) {
            ErrorReporter2.report(new NullPointerException());
            return false;
        }
        if (current != null) {
            next.cancel();
            reportSubscriptionSet();
            return false;
        }
        return true;
    }

    public static void reportSubscriptionSet() {
        ErrorReporter2.report(new IllegalStateException());
    }

    /** A request must be positive; anything else is reported. */
    public static boolean validate(long n) {
        if (n <= 0) {
            ErrorReporter2.report(new IllegalArgumentException(Long.toString(n)));
            return false;
        }
        return true;
    }

    public static boolean isCancelled(TimerListener s) {
        return s == CANCELLED;
    }

    /**
     * Sets the value once. Operators pass either their AtomicReference slot (often themselves) or
     * the plain field they keep the upstream in; for a plain field the check is that of validate.
     */
    public static boolean setOnce(Object field, TimerListener s) {
        if (!(field instanceof AtomicReference)) {
            return validate((TimerListener) field, s);
        }
        @SuppressWarnings("unchecked")
        AtomicReference<? extends TimerListener> slot = (AtomicReference<? extends TimerListener>) field;
        return setOnceAtomic(slot, s);
    }

    private static boolean setOnceAtomic(AtomicReference<? extends TimerListener> field, TimerListener s) {
        if (s == null) {
            throw new NullPointerException();
        }
        if (!slot(field).compareAndSet(null, s)) {
            s.cancel();
            if (field.get() != CANCELLED) {
                reportSubscriptionSet();
            }
            return false;
        }
        return true;
    }

    public static boolean cancel(AtomicReference<? extends TimerListener> field) {
        AtomicReference<TimerListener> ref = slot(field);
        TimerListener current = ref.get();
        if (current != CANCELLED) {
            current = ref.getAndSet(CANCELLED);
            if (current != CANCELLED) {
                if (current != null) {
                    current.cancel();
                }
                return true;
            }
        }
        return false;
    }

    /** Requests through the slot, or keeps the amount until the subscription arrives. */
    public static void deferredRequest(AtomicReference<? extends TimerListener> field, AtomicLong requested, long n) {
        TimerListener s = field.get();
        if (s != null) {
            s.request(n);
        } else if (validate(n)) {
            addCap(requested, n);
            s = field.get();
            if (s != null) {
                long r = requested.getAndSet(0L);
                if (r != 0L) {
                    s.request(r);
                }
            }
        }
    }

    /** Sets the subscription once and hands it whatever was requested before it arrived. */
    public static boolean deferredSetOnce(AtomicReference<? extends TimerListener> field, AtomicLong requested, TimerListener s) {
        if (setOnce(field, s)) {
            long r = requested.getAndSet(0L);
            if (r != 0L) {
                s.request(r);
            }
            return true;
        }
        return false;
    }

    private static long addCap(AtomicLong requested, long n) {
        for (;;) {
            long r = requested.get();
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long u = r + n;
            if (u < 0L) {
                u = Long.MAX_VALUE;
            }
            if (requested.compareAndSet(r, u)) {
                return r;
            }
        }
    }
}
