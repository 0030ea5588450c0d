/*
 * Waits for the first signal from a subscription and reports it to ResultCallback20. The
 * subscription is held in the AtomicReference this class extends. onSubscribe requests an
 * unbounded amount. onNext cancels before calling onSingle with the eager flag, onComplete calls
 * onSingle directly, and errors go to onCancelled.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class QueueSubscriber3 extends AtomicReference<TimerListener> implements Subscriber2<Object>, StateListener2 {
    private static final long serialVersionUID = 1883890389173668373L;
    public final ResultCallback20 source;
    public final boolean eager;
    public final int prefetch;

    public QueueSubscriber3(ResultCallback20 source, boolean eager, int prefetch) {
        this.source = source;
        this.eager = eager;
        this.prefetch = prefetch;
    }

    @Override
    public void onSubscribe(TimerListener subscription) {
        // The request is made only when setOnce accepts this subscription.
        if (SubscriptionRefs.setOnce(this, subscription)) {
            subscription.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void dispose() {
        SubscriptionRefs.cancel(this);
    }

    @Override
    public boolean isDisposed2() {
        return SubscriptionRefs.isCancelled(get());
    }

    @Override
    public void onError(Throwable error) {
        this.source.onCancelled(error);
    }

    @Override
    public void onNext(Object value) {
        // onNext reaches onSingle only when cancel returns true.
        if (SubscriptionRefs.cancel(this)) {
            this.source.onSingle(this.eager, this);
        }
    }

    @Override
    public void onComplete() {
        this.source.onSingle(this.eager, this);
    }
}
