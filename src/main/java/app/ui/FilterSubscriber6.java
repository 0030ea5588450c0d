/*
 * Subscriber stage between an upstream and a downstream that also acts as the subscription given
 * downstream; request and cancel go straight to upstream.
 */
package app.ui;

/**
 * Passes values on while the predicate holds and completes on the first value that fails it.
 */
public final class FilterSubscriber6<T> implements Subscriber2<T>, TimerListener {

    public final Subscriber2<? super T> downstream;
    public final ThrowingPredicate<? super T> predicate;
    public TimerListener upstream;
    /**
     * Set by a failed predicate, an error or completion; after that, onNext drops items,
     * onComplete is ignored and onError goes to ErrorReporter2.
     */
    public boolean done;

    public FilterSubscriber6(Subscriber2<? super T> actual, ThrowingPredicate<? super T> predicate) {
        this.downstream = actual;
        this.predicate = predicate;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionChecks.setOnce(upstream, s)) {
            upstream = s;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }

        boolean b;

        try {
            b = predicate.test(t);
        } catch (Throwable e) {
            FatalErrors.throwIfFatal(e);
            upstream.cancel();
            onError(e);
            return;
        }
        if (b) {
            downstream.onNext(t);
        } else {
            // done is set before cancelling, so any signal that arrives after this terminal
            // completion is ignored.
            this.done = true;
            this.upstream.cancel();
            this.downstream.onComplete();
        }
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            ErrorReporter2.report(t);
            return;
        }

        done = true;
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }

        done = true;
        downstream.onComplete();
    }

    /**
     * cancel only forwards and does not set done.
     */
    @Override
    public void cancel() {
        upstream.cancel();
    }

    @Override
    public void request(long n) {
        upstream.request(n);
    }
}
