/*
 * Answers whether any item of a stream satisfies the predicate, giving true to the ResultObserver
 * on the first match and false if the stream completes without one. The upstream is requested in
 * full and cancelled as soon as a result is known or the predicate throws, and done keeps later
 * signals from producing a second result. It is also the StateListener2 handed downstream, so
 * dispose cancels the upstream.
 */
package app.ui;

public final class FilterSingleObserver<T> implements Subscriber2<T>, StateListener2 {

    public final ResultObserver<? super Boolean> downstream;

    public final ThrowingPredicate<? super T> predicate;

    public TimerListener upstream;

    public boolean done;

    public FilterSingleObserver(ResultObserver<? super Boolean> downstream, ThrowingPredicate<? super T> predicate) {
        this.downstream = downstream;
        this.predicate = predicate;
    }

    @Override
    public void onError(Throwable throwable) {
        // Errors arriving after a result has been delivered are passed to ErrorReporter2 instead.
        if (done) {
            ErrorReporter2.report(throwable);
            return;
        }
        done = true;
        // Marking upstream as CANCELLED makes isDisposed2 report true from here on.
        upstream = SubscriptionHelper.CANCELLED;
        downstream.onError(throwable);
    }

    @Override
    public void onSubscribe(TimerListener subscription) {
        if (SubscriptionHelper.validate(upstream, subscription)) {
            upstream = subscription;
            downstream.onSubscribe(this);
            // Everything is requested at once because each item is only tested, never buffered.
            subscription.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void dispose() {
        upstream.cancel();
        upstream = SubscriptionHelper.CANCELLED;
    }

    @Override
    public boolean isDisposed2() {
        return upstream == SubscriptionHelper.CANCELLED;
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }

        boolean b;

        try {
            b = predicate.test(t);
        } catch (Throwable throwable) {
            // A throwable that rethrowFatal does not rethrow cancels the upstream and ends the
            // result with that error.
            ExceptionUtils.rethrowFatal(throwable);
            upstream.cancel();
            upstream = SubscriptionHelper.CANCELLED;
            onError(throwable);
            return;
        }

        // Example: items 1, 4, 7 with predicate x > 3 give true at 4; 7 is never tested because
        // the upstream is cancelled first.
        if (b) {
            done = true;
            upstream.cancel();
            upstream = SubscriptionHelper.CANCELLED;
            downstream.onSuccess(true);
        }
    }

    @Override
    public void onComplete() {
        if (!done) {
            done = true;
            upstream = SubscriptionHelper.CANCELLED;
            // Completion without any match reports false, unless a result or error was already
            // delivered.
            downstream.onSuccess(false);
        }
    }
}
