package app.ui;

public final class ForwardingObserver5 implements CompletionObserver {

    private final JbQ<?> delegate;

    public ForwardingObserver5(JbQ<?> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onError(Throwable e) {
        delegate.WVz(e);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        delegate.cez(d);
    }

    @Override
    public void onComplete() {
        delegate.vhz();
    }
}
