/*
 * Base Subscriber2 that accepts one valid upstream TimerListener and, by default, requests
 * unbounded demand as soon as it is set. Subclasses can override onStart to ask for less, then
 * call request or cancelSubscription later.
 */
package app.ui;

public abstract class BaseSubscriber<T> implements Subscriber2<T> {
    private TimerListener subscription;

    @Override
    public final void onSubscribe(TimerListener subscription) {
        if (SubscriptionHelper.validate(this.subscription, subscription)) {
            this.subscription = subscription;
            onStart();
        }
    }

    protected void onStart() {
        request(Long.MAX_VALUE);
    }

    protected final void request(long n) {
        TimerListener s = subscription;
        if (s != null) {
            s.request(n);
        }
    }

    protected final void cancelSubscription() {
        TimerListener s = subscription;
        subscription = SubscriptionHelper.CANCELLED;
        s.cancel();
    }
}
