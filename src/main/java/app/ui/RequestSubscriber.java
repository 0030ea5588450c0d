/*
 * Subscriber that cancels its upstream and forwards the error when it fails, and on completion
 * calls emitItem with 0 rather than calling downstream onComplete itself.
 */
package app.ui;

public final class RequestSubscriber<T> extends ForwardingSubscriber4<T, Object> {

    private static final long serialVersionUID = -2680129890138081029L;

    public RequestSubscriber(Subscriber2<? super T> actual,
    	ResultPublisher<Object> aggregator,
    	TimerListener sub) {
        super(actual, aggregator, sub);
    }

    @Override
    public void onError(Throwable t) {
        upstream.cancel();
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        emitItem(0);
    }
}
