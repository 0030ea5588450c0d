/*
 * Watches a single companion source for the parent merge: it requests without bound, and any first
 * item or completion is treated as a stop signal. Every terminal path cancels the parent's
 * upstream and hands the outcome to QueueDrainHelper together with the parent's error holder.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class CompletionSubscriber3 extends AtomicReference<TimerListener>
implements Subscriber2<Object> {

    private static final long serialVersionUID = -3592821756711087922L;

    public final CompletableMergeSubscriber parent;

    public CompletionSubscriber3(CompletableMergeSubscriber parent) {
        this.parent = parent;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        // setOnce keeps only the first subscription; any later one is not requested from.
        if (SubscriptionHelper.setOnce(this, s)) {
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onNext(Object t) {
        // Only the first item matters, so the own subscription is cancelled before completing.
        SubscriptionHelper.cancel(this);
        onComplete();
    }

    @Override
    public void onError(Throwable t) {
        SubscriptionHelper.cancel(parent.upstream);
        QueueDrainHelper.drainErrorObserver(parent.downstream, t, parent, parent.errors);
    }

    @Override
    public void onComplete() {
        SubscriptionHelper.cancel(parent.upstream);
        QueueDrainHelper.drainCompleteObserver(parent.downstream, parent, parent.errors);
    }
}
