/*
 * Holds the upstream subscription in an atomic reference and tells the owning observer when this
 * other source fires. The first item cancels the subscription and, if that cancel reports success,
 * signals a CancellationException. Errors are forwarded unchanged, and cancel() lets the owner
 * stop listening.
 */
package app.ui;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

public final class CancellableSubscriber5 extends AtomicReference<TimerListener> implements Subscriber2<Object> {
    private static final long serialVersionUID = 5170026210238877381L;
    public final SingleCancellableObserver<?> source;

    public CancellableSubscriber5(SingleCancellableObserver<?> singleCancellableObserver) {
        this.source = singleCancellableObserver;
    }

    public void cancel() {
        SubscriptionHelper.cancel(this);
    }

    @Override
    public void onSubscribe(TimerListener timerListener) {
        // Items are requested without limit, and only when setOnce accepts this subscription.
        if (SubscriptionHelper.setOnce(this, timerListener)) {
            timerListener.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onNext(Object obj) {
        // Completion is signalled only when SubscriptionHelper.cancel reports true; otherwise the
        // item is ignored.
        if (SubscriptionHelper.cancel(this)) {
            onComplete();
        }
    }

    @Override
    public void onError(Throwable th) {
        this.source.otherError(th);
    }

    @Override
    public void onComplete() {
        this.source.otherError(new CancellationException());
    }
}
