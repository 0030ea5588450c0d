/*
 * Wraps a downstream Subscriber2 so that items, errors and completion pass through
 * QueueDrainHelper. The AtomicInteger this class extends and the ErrorCollector serve as the
 * shared serialization state for those calls. Items are forwarded only once done is set. Requests
 * made before the upstream subscription arrives are held in requested and passed on by
 * deferredSetOnce.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class WrappedSubscriber<T> extends AtomicInteger
        implements Predicate2<T>, TimerListener {

    private static final long serialVersionUID = -6270983465606289181L;
    public final Subscriber2<? super T> downstream;
    public final SubscriptionSubscriber otherSubscriber;
    public final ErrorCollector errors;
    public final AtomicReference<TimerListener> upstream;
    public final AtomicLong requested;
    public volatile boolean done;

    public WrappedSubscriber(Subscriber2<? super T> actual) {
        this.downstream = actual;
        this.upstream = new AtomicReference<>();
        this.requested = new AtomicLong();
        this.otherSubscriber = new SubscriptionSubscriber(this);
        this.errors = new ErrorCollector();
    }

    @Override
    public boolean test(T t) {
        // While done is false the item is dropped, and onNext then asks upstream for one
        // replacement so the downstream's demand is not used up.
        if (done) {
            QueueDrainHelper.drainEmitObserver(downstream, t, this, errors);
            return true;
        }

        return false;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        SubscriptionHelper.deferredSetOnce(upstream, requested, s);
    }

    @Override
    public void onNext(T t) {
        if (!test(t)) {
            upstream.get().request(1);
        }
    }

    @Override
    public void onError(Throwable t) {
        // otherSubscriber is cancelled before the terminal signal is emitted, so it cannot act
        // after the stream ends.
        SubscriptionHelper.cancel(otherSubscriber);
        QueueDrainHelper.drainErrorObserver(downstream, t, this, errors);
    }

    @Override
    public void onComplete() {
        SubscriptionHelper.cancel(otherSubscriber);
        QueueDrainHelper.drainCompleteObserver(downstream, this, errors);
    }

    @Override
    public void cancel() {
        // Cancelling has to stop both the upstream and the other subscription.
        SubscriptionHelper.cancel(upstream);
        SubscriptionHelper.cancel(otherSubscriber);
    }

    @Override
    public void request(long n) {
        SubscriptionHelper.deferredRequest(upstream, requested, n);
    }
}
