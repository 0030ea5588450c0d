/*
 * Subscriber that drops every item and forwards only the error or completion to a
 * CompletionObserver. On subscribe it hands itself to the observer as the disposable handle and
 * requests an unbounded amount; disposing cancels the upstream and replaces it with the CANCELLED
 * marker that isDisposed2 checks.
 */
package app.ui;

public final class ForwardingSubscriber5<T> implements Subscriber2<T>, StateListener2 {
    public final CompletionObserver downstream;

    public TimerListener upstream;

    public ForwardingSubscriber5(CompletionObserver downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.validateSubscription(upstream, s)) {
            upstream = s;
            downstream.onSubscribe(this);
            // Requests Long.MAX_VALUE because onNext ignores items, so there is nothing to apply
            // backpressure to.
            s.request(Long.MAX_VALUE);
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
    }

    @Override
    public void onError(Throwable t) {
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }
}
