package app.ui;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/** The name some subscribers use for SubscriptionHelper, with its deferred-request pair. */
public final class SubscriptionSupport extends SubscriptionHelper {

    private SubscriptionSupport() {
    }

    public static boolean setSubscription(AtomicReference<? extends TimerListener> field, AtomicLong requested, TimerListener s) {
        return deferredSetOnce(field, requested, s);
    }

    public static void requestMore(AtomicReference<? extends TimerListener> field, AtomicLong requested, long n) {
        deferredRequest(field, requested, n);
    }
}
