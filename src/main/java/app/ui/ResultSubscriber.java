/*
 * Subscribes on behalf of a parent observer and turns incoming signals into that parent's outcome.
 * An item or a completion calls completeSafely, and an error calls errorSafely. The inherited
 * reference holds the subscription.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

import app.ui.SubscriptionHelper;

public final class ResultSubscriber<U> extends AtomicReference<TimerListener> implements Subscriber2<U> {
    private static final long serialVersionUID = -1266041316834525931L;
    public final SafeSingleObserver2<?, U> parent;

    public ResultSubscriber(SafeSingleObserver2<?, U> parent) {
        this.parent = parent;
    }

    @Override // app.ui.Subscriber2
    public void onSubscribe(TimerListener s) {
        // setOnce accepts only the first subscription. Only that one is asked for an unbounded
        // number of items, so a later one gets no request.
        if (SubscriptionHelper.setOnce(this, s)) {
            s.request(Long.MAX_VALUE);
        }
    }

    @Override // app.ui.Subscriber2
    public void onNext(Object t) {
        this.parent.completeSafely();
    }

    @Override // app.ui.Subscriber2
    public void onError(Throwable t) {
        this.parent.errorSafely(t);
    }

    @Override // app.ui.Subscriber2
    public void onComplete() {
        this.parent.completeSafely();
    }
}
