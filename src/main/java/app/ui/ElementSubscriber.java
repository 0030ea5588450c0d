/*
 * Waits for the element at the zero-based position index in an upstream sequence and passes only
 * that element to a ResultCallback11, counting and dropping the elements before it. It requests
 * every element up front and cancels upstream once the target arrives. If the sequence ends first,
 * it completes downstream without a value.
 */
package app.ui;

public final class ElementSubscriber<T> implements Subscriber2<T>, StateListener2 {
    public final ResultCallback11<? super T> downstream;
    public final long index;
    public TimerListener subscription;
    /**
     * Number of elements already skipped; it is compared with index before it is incremented.
     */
    public long count;
    public boolean done;
    public ElementSubscriber(ResultCallback11<? super T> actual, long index) {
        this.downstream = actual;
        this.index = index;
    }
    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.validate(subscription, s)) {
            subscription = s;
            downstream.onSubscribe(this);
            // The request is made after downstream.onSubscribe, so downstream already holds this
            // object as its disposable before any onNext can arrive.
            s.request(Long.MAX_VALUE);
        }
    }
    @Override
    public void dispose() {
        subscription.cancel();
        subscription = SubscriptionHelper.CANCELLED;
    }
    @Override
    public boolean isDisposed2() {
        return subscription == SubscriptionHelper.CANCELLED;
    }
    @Override
    public void onError(Throwable t) {
        if (done) {
            ErrorReporter2.report(t);
            return;
        }
        done = true;
        subscription = SubscriptionHelper.CANCELLED;
        downstream.onError(t);
    }
    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        long c = count;
        // With index 2, elements a and b raise count to 2, and then c matches and is delivered
        // through onSuccess.
        if (c == index) {
            done = true;
            subscription.cancel();
            subscription = SubscriptionHelper.CANCELLED;
            downstream.onSuccess(t);
            return;
        }
        count = c + 1L;
    }
    @Override
    public void onComplete() {
        // When done is already set, this only marks the subscription cancelled, because downstream
        // has already received onSuccess or onError.
        subscription = SubscriptionHelper.CANCELLED;
        if (!done) {
            done = true;
            downstream.onComplete();
        }
    }
}
