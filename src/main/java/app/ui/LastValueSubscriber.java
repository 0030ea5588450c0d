/*
 * Keeps only the most recent item from an unbounded upstream and, on completion, emits that one
 * value through onNextValue, or just completes if no item arrived. An error clears any held value
 * before it is forwarded.
 */
package app.ui;

public final class LastValueSubscriber<T> extends QueueSubscription4<T> implements Subscriber2<T> {

    private static final long serialVersionUID = -5467847744262967226L;

    public TimerListener upstream;

    public LastValueSubscriber(Subscriber2<? super T> downstream) {
        super(downstream);
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.validate(upstream, s)) {
            upstream = s;
            
            super.downstream.onSubscribe(this);
            
            // Requests Long.MAX_VALUE so every item flows in, although each one overwrites the
            // last.
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onError(Throwable t) {
        super.value = null;
        super.downstream.onError(t);
    }

    @Override
    public void cancel() {
        super.cancel();
        // Cancels the held state through super, then the upstream.
        upstream.cancel();
    }

    @Override
    public void onNext(T t) {
        super.value = t;
    }

    @Override
    public void onComplete() {
        T v = super.value;
        if (v != null) {
            onNextValue(v);
        } else {
            super.downstream.onComplete();
        }
    }
}
