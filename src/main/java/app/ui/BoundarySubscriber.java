/*
 * Passes the signals of an opening-boundary source on to a parent buffer subscriber. After the
 * first error or completion it drops later signals, and a late error goes to ErrorReporter2
 * instead of the parent.
 */
package app.ui;

import java.util.Collection;

public final class BoundarySubscriber<T, U extends Collection<? super T>, Open, Close>
        extends DisposableHolder<Open> {
    public final BufferBoundarySubscriber4<T, U, Open, Close> parent;

    public boolean done;

    public BoundarySubscriber(BufferBoundarySubscriber4<T, U, Open, Close> parent) {
        this.parent = parent;
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            ErrorReporter2.report(t);
            return;
        }
        // The flag is set before the parent is called, so any signal that arrives during or after
        // that call is ignored.
        done = true;
        parent.onError(t);
    }

    @Override
    public void onNext(Open t) {
        if (done) {
            return;
        }
        parent.onOpen(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        parent.onCloseComplete(this);
    }
}
