/*
 * Subscriber that acts on the first signal only: the first item or the completion calls
 * downstream.onRequest with delayMillis, and an item also cancels the subscription; the first
 * error goes to downstream.onError. The done flag makes each signal count once; any later error
 * goes to RxPlugins.reportError, and later items or completions are dropped.
 */
package app.ui;

public final class SingleUseSubscriber<T, U, V> extends AbstractSubscriber<Object> {
    public final ErrorSink downstream;
    public boolean done;
    public final long delayMillis;

    public SingleUseSubscriber(ErrorSink downstream, long delayMillis) {
        this.downstream = downstream;
        this.delayMillis = delayMillis;
    }

    @Override
    public void onError(Throwable exception) {
        if (done) {
            RxPlugins.reportError(exception);
            return;
        }
        done = true;
        downstream.onError(exception);
    }

    @Override
    public void onNext(Object value) {
        if (done) {
            return;
        }
        done = true;
        // The subscription is cancelled before downstream is told, so no further items are
        // requested.
        cancel();
        downstream.onRequest(delayMillis);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onRequest(delayMillis);
    }
}
