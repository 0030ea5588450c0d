/*
 * Emits consecutive longs from start up to end inclusive, one per run call, then completes. It
 * holds the resource given to setResource, and once disposed, run does nothing.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

import app.ui.Observer;
import app.ui.DisposableHelper;

public final class IntervalObserver2 extends AtomicReference<StateListener2> implements StateListener2, Runnable {
    private static final long serialVersionUID = 1891866368734007884L;
    public long count;
    public final Observer<? super Long> observer;
    public final long end;

    public IntervalObserver2(Observer<? super Long> observer, long start, long end) {
        this.observer = observer;
        this.count = start;
        this.end = end;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed2() {
        return get() == DisposableHelper.DISPOSED;
    }

    public void setResource(StateListener2 resource) {
        DisposableHelper.setOnce(this, resource);
    }

    @Override // java.lang.Runnable
    public void run() {
        if (!isDisposed2()) {
            long value = this.count;
            this.observer.onNext(value);
            // With start 3 and end 5, three runs emit 3, 4 and 5; the third run disposes before
            // completing, so any later run emits nothing.
            if (value == this.end) {
                DisposableHelper.dispose(this);
                this.observer.onComplete();
            } else {
                this.count = value + 1;
            }
        }
    }
}
