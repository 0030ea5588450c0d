/*
 * Serves as the inner observer of a FlatMapObserver. The disposable it receives is stored in the
 * owner through DisposableHelper.setOnce, and success, error and completion go straight to the
 * owner's downstream.
 */
package app.ui;

/**
 * Forwards events to the downstream observer of the owning FlatMapObserver.
 */
public final class ForwardingObserver implements ResultCallback11 {
    public final FlatMapObserver delegate;

    public ForwardingObserver(FlatMapObserver delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        DisposableHelper.setOnce(delegate, d);
    }

    @Override
    public void onSuccess(Object t) {
        delegate.downstream.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        delegate.downstream.onError(e);
    }

    @Override
    public void onComplete() {
        delegate.downstream.onComplete();
    }
}
