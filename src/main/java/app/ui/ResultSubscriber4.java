/*
 * Forwards each signal to a ResultCallback20 parent: items go out with the delayError flag, and on
 * completion it passes itself. The AtomicReference it extends holds the upstream TimerListener, so
 * dispose and isDisposed2 act on that subscription.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultSubscriber4 extends AtomicReference<TimerListener>
        implements Subscriber2<Object>, StateListener2 {

    private static final long serialVersionUID = 1883890389173668373L;

    public final ResultCallback20 parent;
    public final boolean delayError;

    public ResultSubscriber4(ResultCallback20 parent, boolean delayError) {
        this.parent = parent;
        this.delayError = delayError;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        // Unbounded demand (Long.MAX_VALUE) is requested only when setOnce accepts the
        // subscription.
        if (SubscriptionHelper.setOnce(this, s)) {
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onNext(Object t) {
        parent.onResult(delayError, t);
    }

    @Override
    public void onError(Throwable t) {
        parent.onFailure(t);
    }

    @Override
    public void onComplete() {
        parent.onItem(this);
    }

    @Override
    public void dispose() {
        SubscriptionHelper.cancel(this);
    }

    @Override
    public boolean isDisposed2() {
        return SubscriptionHelper.isCancelled(get());
    }
}
