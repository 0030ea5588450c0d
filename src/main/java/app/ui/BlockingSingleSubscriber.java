/*
 * Blocks a caller until a stream completes, then returns the stored value or throws the stored
 * error. It is a latch with a count of one: onComplete releases it and blockingGet waits on it.
 * onSubscribe requests an unbounded amount unless cancelled is already set.
 */
package app.ui;

import java.util.concurrent.CountDownLatch;

public abstract class BlockingSingleSubscriber<T> extends CountDownLatch implements Subscriber2<T> {

    public T value;

    public Throwable error;

    public TimerListener subscription;

    public volatile boolean cancelled;

    public BlockingSingleSubscriber() {
        super(1);
    }

    @Override
    public final void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.replaceSubscription(subscription, s)) {
            subscription = s;
            if (!cancelled) {
                s.request(Long.MAX_VALUE);
                // cancelled is read again after request because it may have been set meanwhile; in
                // that case the subscription is cancelled and replaced by the CANCELLED marker.
                if (cancelled) {
                    subscription = SubscriptionHelper.CANCELLED;
                    s.cancel();
                }
            }
        }
    }

    @Override
    public final void onComplete() {
        countDown();
    }

    public final T blockingGet() {
        if (getCount() != 0) {
            try {
                await();
            } catch (InterruptedException ex) {
                // An interrupted wait cancels any upstream subscription before the interruption is
                // rethrown wrapped.
                TimerListener current = subscription;
                subscription = SubscriptionHelper.CANCELLED;
                if (current != null) {
                    current.cancel();
                }
                throw ExceptionUtil.wrapException(ex);
            }
        }

        Throwable e = error;
        if (e != null) {
            throw ExceptionUtil.wrapException(e);
        }
        return value;
    }
}
