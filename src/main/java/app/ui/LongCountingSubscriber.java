/*
 * Turns an upstream that ends with either one value or plain completion into a single Long: 1 when
 * a value arrived, 0 when it completed empty. Errors pass straight through. Each terminal event
 * marks the upstream disposed before it notifies downstream.
 */
package app.ui;

public final class LongCountingSubscriber implements ResultCallback11<Object>, StateListener2 {

    public final ResultObserver<? super Long> downstream;

    public StateListener2 upstream;

    public LongCountingSubscriber(ResultObserver<? super Long> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // Only the first valid upstream is kept; this subscriber is then passed downstream as its
        // disposable.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onError(Throwable t) {
        upstream = DisposableHelper.DISPOSED;
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        upstream = DisposableHelper.DISPOSED;
        downstream.onSuccess(0L);
    }

    @Override
    public void onSuccess(Object t) {
        upstream = DisposableHelper.DISPOSED;
        downstream.onSuccess(1L);
    }

    @Override
    public void dispose() {
        // Forwards the dispose to the current upstream and then swaps in the disposed marker.
        upstream.dispose();
        upstream = DisposableHelper.DISPOSED;
    }

    @Override
    public boolean isDisposed2() {
        return upstream.isDisposed2();
    }
}
