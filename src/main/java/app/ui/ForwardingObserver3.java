/*
 * Observer that links a TimeoutRunnable2 to its source. It adds the subscription to the upstream's
 * timeoutAction. On success or on error it disposes timeoutAction before passing the outcome to
 * the upstream callback, so the timeout side is torn down before the callback runs.
 */
package app.ui;

public class ForwardingObserver3 implements ResultObserver {
    public final TimeoutRunnable2 upstream;

    public ForwardingObserver3(TimeoutRunnable2 upstream) {
        this.upstream = upstream;
    }

    @Override
    public void onSubscribe(StateListener2 disposable) {
        this.upstream.timeoutAction.add(disposable);
    }

    @Override
    public void onSuccess(Object t) {
        this.upstream.timeoutAction.dispose();
        this.upstream.callback.onSuccess(t);
    }

    @Override
    public void onError(Throwable th) {
        this.upstream.timeoutAction.dispose();
        this.upstream.callback.onError(th);
    }
}
