/*
 * Reduces a stream to one Boolean that is true only if every item passes the predicate. The first
 * failing item cancels upstream and emits false. Completion with no failure emits true. A
 * predicate exception cancels upstream and is passed on as an error.
 */
package app.ui;

public final class BooleanSubscriber<T> extends QueueSubscription4<Boolean> implements Subscriber2<T>
{

    private static final long serialVersionUID = -3521127104134758517L;
    /**
     * Set by the first result or error; after that, items and completions are ignored and errors
     * go to the global reporter.
     */
    public boolean done;
    public final ThrowingPredicate<? super T> predicate;
    public TimerListener upstream;

    public BooleanSubscriber(Subscriber2<? super Boolean> subscriber, ThrowingPredicate<? super T> predicate)
    {
        super(subscriber);
        this.predicate = predicate;
    }

    @Override
    public void cancel()
    {
        super.cancel();
        upstream.cancel();
    }

    @Override
    public void onComplete()
    {
        if(done)
        {
            return;
        } else
        {
            done = true;
            onNextValue(true);
            return;
        }
    }

    @Override
    public void onError(Throwable throwable)
    {
        if(done)
        {
            // The outcome is already decided, so this error cannot go downstream and is reported
            // globally instead.
            ErrorReporter2.report(throwable);
            return;
        } else
        {
            done = true;
            super.downstream.onError(throwable);
            return;
        }
    }

    @Override
    public void onNext(T t)
    {
        if(done)
            return;
        try {
            // A passing item emits nothing; only a failing item ends the check early.
            if(predicate.test(t))
                return;
        } catch (Throwable throwable) {
            ExceptionUtils.rethrowFatal(throwable);
            upstream.cancel();
            onError(throwable);
            return;
        }
        done = true;
        upstream.cancel();
        onNextValue(false);
    }

    @Override
    public void onSubscribe(TimerListener subscription) {
        if(SubscriptionHelper.validate(upstream, subscription))
        {
            upstream = subscription;
            super.downstream.onSubscribe(this);
            // Requests Long.MAX_VALUE items, so upstream is effectively unbounded and each item is
            // tested as it arrives.
            subscription.request(0x7fffffffffffffffL);
        }
    }
}
