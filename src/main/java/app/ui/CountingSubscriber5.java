/*
 * Counts every item the upstream sends, ignoring the items themselves, and hands the total
 * downstream through onNextValue once the upstream completes. Errors pass straight through, and
 * cancelling stops both this subscription and the upstream.
 */
package app.ui;

import app.ui.SubscriptionHelper;

public final class CountingSubscriber5 extends QueueSubscription4<Long> implements Subscriber2<Object> {
    private static final long serialVersionUID = 4973004223787171406L;
    public long count;
    public TimerListener upstream;

    public CountingSubscriber5(Subscriber2<? super Long> subscriber) {
        super(subscriber);
    }

    @Override
    public void cancel() {
        super.cancel();
        this.upstream.cancel();
    }

    @Override
    public void onComplete() {
        onNextValue(this.count);
    }

    @Override
    public void onError(Throwable e) {
        this.downstream.onError(e);
    }

    @Override
    public void onNext(Object t2) {
        this.count++;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            this.downstream.onSubscribe(this);
            // Unbounded request, since every item must arrive to be counted.
            s.request(Long.MAX_VALUE);
        }
    }
}
