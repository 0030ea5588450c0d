/*
 * Runs one contender in an amb race: the first signal of any kind asks parent.tryWin(index), and
 * only the winner forwards to the downstream. Once it has won, done short-circuits later signals
 * straight to the downstream, while a loser cancels its own subscription. Requests made before the
 * subscription arrives are held in requested and replayed by the deferred helpers.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class InnerSubscriber<T> extends AtomicReference<TimerListener>
implements Subscriber2<T>, TimerListener {

    private static final long serialVersionUID = -1185974347409665484L;

    public final AmbSubscriber<T> parent;

    public final int index;

    public final Subscriber2<? super T> downstream;

    public final AtomicLong requested;

    public boolean done;

    public InnerSubscriber(AmbSubscriber<T> parent, int index, Subscriber2<? super T> downstream) {
        this.requested = new AtomicLong();
        this.parent = parent;
        this.index = index;
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        // deferredSetOnce stores the subscription and passes on any demand that has built up in
        // requested so far.
        SubscriptionHelper.deferredSetOnce(this, requested, s);
    }

    @Override
    public void onNext(T t) {
        if (done) {
            downstream.onNext(t);
        } else {
            // Winning sets done, so later items skip tryWin and forward directly.
            if (parent.tryWin(index)) {
                done = true;
                downstream.onNext(t);
            } else {
                get().cancel();
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            downstream.onError(t);
        } else {
            if (parent.tryWin(index)) {
                done = true;
                downstream.onError(t);
            } else {
                get().cancel();

                // A loser's error is not forwarded downstream, so it is reported globally instead
                // of being dropped.
                ErrorReporter2.report(t);
            }
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            downstream.onComplete();
        } else {
            if (parent.tryWin(index)) {
                done = true;
                downstream.onComplete();
            } else {
                get().cancel();
            }
        }
    }

    @Override
    public void request(long n) {
        // Before onSubscribe, the demand is only added to requested; afterwards it goes straight
        // to the stored subscription.
        SubscriptionHelper.deferredRequest(this, requested, n);
    }

    @Override
    public void cancel() {
        SubscriptionHelper.cancel(this);
    }
}
