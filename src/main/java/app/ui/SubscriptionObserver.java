/*
 * Inner observer for one source of a ZipCoordinator3, identified by index. It keeps its
 * subscription once in itself, the AtomicReference, and passes every value, error and completion
 * to the parent with that index. At completion it reports whether any value ever arrived, through
 * done.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscriptionObserver extends AtomicReference<StateListener2> implements Observer<Object> {


    private static final long serialVersionUID = 3256684027868224024L;
    public final ZipCoordinator3<?, ?> parent;
    public final int index;
    public boolean done;

    public SubscriptionObserver(final ZipCoordinator3<?, ?> parent, final int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public void onSubscribe(final StateListener2 q) {
        DisposableHelper.setOnce(this, q);
    }

    @Override
    public void onNext(final Object t) {
        if (!done) {
            done = true;
        }
        parent.setValue(index, t);
    }

    @Override
    public void onError(final Throwable e) {
        parent.innerError(index, e);
    }

    @Override
    public void onComplete() {
        parent.innerComplete(index, done);
    }

    public void dispose() {
        DisposableHelper.dispose(this);
    }


}
