/*
 * Adapts a completion-only source to a Subscriber2. On the first onSubscribe that
 * DisposableHelper.validate accepts, the upstream handle is stored and this wrapper is passed
 * downstream. Completion and errors are forwarded as they are. request does nothing, and cancel
 * disposes the stored handle.
 */
package app.ui;

public final class SubscriberWrapper2<T> implements CompletionObserver, TimerListener {

    public final Subscriber2<? super T> downstream;

    public StateListener2 subscription;

    public SubscriberWrapper2(Subscriber2<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        if (DisposableHelper.validate(this.subscription, d)) {
            this.subscription = d;

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void request(long n) {

    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void cancel() {
        // Needs onSubscribe to have stored a handle; before that, subscription is null.
        this.subscription.dispose();
    }

}
