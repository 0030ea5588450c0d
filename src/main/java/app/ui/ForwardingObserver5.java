/*
 * Adapts an Observer to CompletionObserver by passing onSubscribe, onError and onComplete straight
 * to it; no item signal is involved.
 */
package app.ui;

public final class ForwardingObserver5 implements CompletionObserver {

    private final Observer<?> delegate;

    public ForwardingObserver5(Observer<?> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onError(Throwable e) {
        delegate.onError(e);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        delegate.onSubscribe(d);
    }

    @Override
    public void onComplete() {
        delegate.onComplete();
    }
}
