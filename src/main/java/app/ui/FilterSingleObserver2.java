/*
 * Decides whether every item of a stream passes a predicate and reports one Boolean to a
 * ResultObserver. It sends false at the first failing item and true when the stream completes with
 * no failures. The done flag lets only one terminal signal reach downstream. Setting upstream to
 * SubscriptionHelper.CANCELLED also marks the observer as disposed.
 */
package app.ui;

public final class FilterSingleObserver2<T> implements Subscriber2<T>, StateListener2 {

    public final ResultObserver<? super Boolean> downstream;

    public final ThrowingPredicate<? super T> predicate;

    public TimerListener upstream;

    public boolean done;

    public FilterSingleObserver2(ResultObserver<? super Boolean> downstream, ThrowingPredicate<? super T> predicate) {
        this.downstream = downstream;
        this.predicate = predicate;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        // validate rejects a second subscription, so upstream is assigned only once.
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;

            downstream.onSubscribe(this);

            // Asks for Long.MAX_VALUE items because every item has to be tested until one fails.
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void dispose() {
        this.upstream.cancel();
        this.upstream = SubscriptionHelper.CANCELLED;
    }

    @Override
    public boolean isDisposed2() {
        return this.upstream == SubscriptionHelper.CANCELLED;
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            ErrorReporter2.report(t);
            return;
        }
        done = true;
        this.upstream = SubscriptionHelper.CANCELLED;

        downstream.onError(t);
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }

        boolean b;

        try {
            b = predicate.test(t);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            this.upstream.cancel();
            this.upstream = SubscriptionHelper.CANCELLED;
            onError(ex);
            return;
        }

        if (b) {
            return;
        }

        // The first failing item decides the result. For items 1, 2, 5 with predicate x < 3, item
        // 5 yields false and anything after it is ignored.
        done = true;
        this.upstream.cancel();
        this.upstream = SubscriptionHelper.CANCELLED;

        downstream.onSuccess(false);
    }

    /**
     * Reached only when no item failed, so an empty stream also yields true.
     */
    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        this.upstream = SubscriptionHelper.CANCELLED;

        downstream.onSuccess(true);
    }
}
