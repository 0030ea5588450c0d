package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One observer of a PublishSubject: the buffer replays to it from the position kept in value; the
 * counter guards the replay loop.
 */
public final class SubscriberDisposable<T> extends AtomicInteger implements Disposable {

    private static final long serialVersionUID = 466549804534799122L;

    public final Observer<? super T> downstream;

    public final PublishSubject<T> state;

    public Object value;

    public volatile boolean disposed;

    public SubscriberDisposable(Observer<? super T> downstream, PublishSubject<T> state) {
        this.downstream = downstream;
        this.state = state;
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            state.removeObserver(this);
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
