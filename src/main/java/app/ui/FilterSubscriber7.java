/*
 * Drops items from the front of a stream while the predicate returns true, then passes the first
 * failing item and everything after it straight through. It sits between upstream and downstream
 * and forwards request, cancel, error and completion unchanged. Only onNext holds logic, and the
 * done flag marks that skipping has ended.
 */
package app.ui;

public final class FilterSubscriber7<T> implements Subscriber2<T>, TimerListener {
    public TimerListener upstream;
    public boolean done;
    public final Subscriber2<? super T> downstream;
    public final ThrowingPredicate<? super T> predicate;

    public FilterSubscriber7(Subscriber2<? super T> downstream, ThrowingPredicate<? super T> predicate) {
        this.downstream = downstream;
        this.predicate = predicate;
    }

    @Override
    public void onSubscribe(TimerListener subscription) {
        if (SubscriptionGuard.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onError(Throwable e) {
        this.downstream.onError(e);
    }

    @Override
    public void cancel() {
        this.upstream.cancel();
    }

    @Override
    public void request(long n) {
        this.upstream.request(n);
    }

    @Override
    public void onNext(T t) {
        // Once skipping has ended, the predicate is no longer consulted.
        if (this.done) {
            this.downstream.onNext(t);
            return;
        }
        boolean skip;
        try {
            skip = this.predicate.test(t);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            this.upstream.cancel();
            this.downstream.onError(e);
            return;
        }
        if (skip) {
            // A dropped item still used one unit of demand, so one more is requested to keep the
            // downstream count whole.
            this.upstream.request(1L);
            return;
        }
        this.done = true;
        this.downstream.onNext(t);
    }

    @Override
    public void onComplete() {
        this.downstream.onComplete();
    }
}
