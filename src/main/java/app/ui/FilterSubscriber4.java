/*
 * Answers whether any upstream item passes the predicate. It emits true on the first match and
 * cancels upstream, or emits false if upstream completes without a match. The done flag gates
 * every signal, so downstream gets exactly one result or one error.
 */
package app.ui;

public final class FilterSubscriber4<T> extends QueueSubscription4<Boolean> implements Subscriber2<T> {
    private static final long serialVersionUID = -2311252482644620661L;

    public final ThrowingPredicate<? super T> predicate;

    public TimerListener upstream;

    public boolean done;

    public FilterSubscriber4(Subscriber2<? super Boolean> actual, ThrowingPredicate<? super T> predicate) {
        super(actual);
        this.predicate = predicate;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionValidator.validate(this.upstream, s)) {
            this.upstream = s;

            super.downstream.onSubscribe(this);

            // An unbounded request is made because only a single Boolean ever goes downstream,
            // whatever the number of items tested.
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onError(Throwable t) {
        // A signal that arrives after a result or an earlier error goes to ErrorReporter2, because
        // downstream has already received its terminal signal.
        if (done) {
            ErrorReporter2.report(t);
            return;
        }
        done = true;
        super.downstream.onError(t);
    }

    @Override
    public void cancel() {
        super.cancel();
        upstream.cancel();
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
            // Fatal throwables are rethrown from here. Any other failure cancels upstream and is
            // then passed on as a normal error.
            FatalErrors.throwIfFatal(ex);
            upstream.cancel();
            onError(ex);
            return;
        }

        if (b) {
            done = true;
            upstream.cancel();
            onNextValue(true);
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        onNextValue(false);
    }
}
