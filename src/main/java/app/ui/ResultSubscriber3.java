/*
 * Waits for a trigger from upstream, then subscribes the downstream observer to a stored Source.
 * The first onNext (which also cancels upstream) or an onComplete does the hand-off through
 * forwardToSource. An upstream error goes straight downstream instead. Setting subscription to
 * CANCELLED marks the trigger phase as over, so later signals are ignored and late errors go to
 * ErrorReporter2.
 */
package app.ui;

public final class ResultSubscriber3<T> implements Subscriber2<Object>, StateListener2 {
    public Source<T> source;
    public final DelegatingObserver<T> downstream;
    public TimerListener subscription;

    public ResultSubscriber3(ResultCallback11<? super T> downstream, Source<T> source) {
        this.downstream = new DelegatingObserver<>(downstream);
        this.source = source;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.setOnce(this.subscription, s)) {
            this.subscription = s;
            this.downstream.downstream.onSubscribe(this);
            // An unbounded request is made because only the first upstream signal matters; the
            // rest are cut off by cancel.
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void dispose() {
        this.subscription.cancel();
        this.subscription = SubscriptionHelper.CANCELLED;
        DisposableHelper.dispose(this.downstream);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(this.downstream.get());
    }

    @Override
    public void onError(Throwable t) {
        if (this.subscription != SubscriptionHelper.CANCELLED) {
            this.subscription = SubscriptionHelper.CANCELLED;
            this.downstream.downstream.onError(t);
            return;
        }
        ErrorReporter2.report(t);
    }

    @Override
    public void onNext(Object t) {
        if (this.subscription != SubscriptionHelper.CANCELLED) {
            this.subscription.cancel();
            this.subscription = SubscriptionHelper.CANCELLED;
            forwardToSource();
        }
    }

    @Override
    public void onComplete() {
        if (this.subscription != SubscriptionHelper.CANCELLED) {
            this.subscription = SubscriptionHelper.CANCELLED;
            forwardToSource();
        }
    }

    public void forwardToSource() {
        Source<T> f = this.source;
        // The source is cleared before subscribing so it is used once and its reference is
        // released. The CANCELLED guards above keep this method from running twice.
        this.source = null;
        f.subscribe(this.downstream);
    }
}
