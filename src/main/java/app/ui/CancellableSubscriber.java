package app.ui;

/**
 * Subscription that removes itself from its parent when cancelled and forwards
 * terminal events downstream while not disposed.
 *
 * @param <T> the value type
 */
public final class CancellableSubscriber<T> extends QueueSubscription4<T> {

    private static final long serialVersionUID = 5629876084736248016L;

    public final ValueSubject3<T> upstream;

    public CancellableSubscriber(Subscriber2<? super T> downstream, ValueSubject3<T> parent) {
        super(downstream);
        this.upstream = parent;
    }

    @Override
    public void cancel() {
        if (super.tryDispose()) {
            upstream.remove(this);
        }
    }

    public void onError(Throwable t) {
        if (isDisposed()) {
            ErrorReporter2.report(t);
        } else {
            super.downstream.onError(t);
        }
    }

    public void onComplete() {
        if (!isDisposed()) {
            super.downstream.onComplete();
        }
    }
}
