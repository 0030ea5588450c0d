/*
 * Holds one observer's link to an AsyncSubject2. The inherited AtomicBoolean value records
 * disposal, and disposing takes the link out of the source.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CancellableSubscription2<T> extends AtomicBoolean implements StateListener2 {
    private static final long serialVersionUID = 7514387411091976596L;

    public final ResultObserver<? super T> downstream;
    public final AsyncSubject2<T> source;

    public CancellableSubscription2(ResultObserver<? super T> actual, AsyncSubject2<T> source) {
        this.downstream = actual;
        this.source = source;
    }

    @Override
    public void dispose() {
        // The compareAndSet lets only the first dispose call remove the link, even when calls
        // repeat or race.
        if (compareAndSet(false, true)) {
            this.source.remove(this);
        }
    }

    @Override
    public boolean isDisposed2() {
        return get();
    }
}
