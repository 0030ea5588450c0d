/*
 * Sits between an upstream subscription and a downstream subscriber, and disposes a shared tracker
 * once the stream ends. Items and request counts pass straight through. Completion and error reach
 * downstream first, and cancellation reaches upstream first; in each of these three cases the
 * tracker is disposed afterwards. onSubscribe must run before cancel or request, since both
 * dereference upstream.
 */
package app.ui;

public final class CancellableSubscriber3<R> implements Subscriber2<R>, TimerListener {

    public final Subscriber2<? super R> downstream;
    public final MulticastProcessor<?> tracker;
    public TimerListener upstream;

    public CancellableSubscriber3(Subscriber2<? super R> subscriber2, MulticastProcessor<?> disposableTracker) {
        this.downstream = subscriber2;
        this.tracker = disposableTracker;
    }

    @Override
    public void cancel() {
        this.upstream.cancel();
        this.tracker.dispose();
    }

    @Override
    public void onComplete() {
        this.downstream.onComplete();
        this.tracker.dispose();
    }

    @Override
    public void onError(Throwable th) {
        this.downstream.onError(th);
        this.tracker.dispose();
    }

    @Override
    public void onNext(R next) {
        this.downstream.onNext(next);
    }

    @Override
    public void onSubscribe(TimerListener subscription) {
        // If SubscriptionChecks.validate rejects the subscription, upstream keeps its old value
        // and downstream is not told. Otherwise downstream gets this object as its subscription,
        // so its cancel and request calls come back through here.
        if (SubscriptionChecks.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void request(long count) {
        this.upstream.request(count);
    }
}
