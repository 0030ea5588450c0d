package app.ui;

/**
 * Subscribes to the other source first and to the main source once the other signals a value or
 * completes; the main source's signals then go straight to the downstream.
 */
public final class SafeSubscriber7<T, U> implements Subscriber2<U> {

    public final TakeUntilObservable3<T, U> parent;

    /** Holds the other source's subscription until the main source's replaces it. */
    public final SubscriptionArbiter scheduler;

    public final Subscriber2<? super T> downstream;

    public boolean done;

    public SafeSubscriber7(TakeUntilObservable3<T, U> parent, SubscriptionArbiter scheduler,
            Subscriber2<? super T> downstream) {
        this.parent = parent;
        this.scheduler = scheduler;
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        // Requests to the arbiter are kept for the main source; cancelling reaches the other.
        scheduler.setSubscription(new CancelForwarder(this, s));
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(U value) {
        onComplete();
    }

    @Override
    public void onError(Throwable error) {
        if (done) {
            ErrorReporter2.report(error);
            return;
        }
        done = true;
        downstream.onError(error);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        parent.source.subscribe(new ForwardingObserver14(this));
    }
}
