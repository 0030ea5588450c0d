/*
 * Forwarding subscriber that turns an upstream error into an emitted item. On completion, it
 * cancels upstream before completing downstream.
 */
package app.ui;

public final class TimeoutSubscriber7<T> extends ForwardingSubscriber4<T, Throwable> {

    private static final long serial = -2680129890138081029L;

    public TimeoutSubscriber7(Subscriber2<? super T> actual, ResultPublisher<Throwable> other, TimerListener remainingCancel) {
        super(actual, other, remainingCancel);
    }

    @Override
    public void onError(Throwable t) {
        // The throwable becomes a value passed to emitItem instead of ending the stream.
        emitItem(t);
    }

    @Override
    public void onComplete() {
        upstream.cancel();
        downstream.onComplete();
    }

}
