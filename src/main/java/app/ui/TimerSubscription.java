/*
 * A single-shot timer subscription that keeps its current resource in its own AtomicReference.
 * dispose and replace delegate to DisposableState. When run, it emits 0 and then completes, but
 * only if it is not already disposed. After emitting, it lazily swaps the held reference to
 * ErrorDispatcher2.INSTANCE.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class TimerSubscription extends
        AtomicReference<StateListener2> implements StateListener2, Runnable {
    private static final long serialVersionUID = -2809475196591179431L;

    public final Observer<? super Long> subscriber;

    public TimerSubscription(Observer<? super Long> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void dispose() {
        DisposableState.dispose(this);
    }

    @Override
    public boolean isDisposed2() {
        // Disposed means the reference holds the DISPOSED marker.
        return get() == DisposableState.DISPOSED;
    }

    public void replace(StateListener2 disposable) {
        DisposableState.replace(this, disposable);
    }

    @Override
    public void run() {
        if (!isDisposed2()) {
            subscriber.onNext(0L);
            subscriber.onComplete();
            // The reference is swapped without disposing the old value, and only after onComplete
            // has returned.
            lazySet(ErrorDispatcher2.INSTANCE);
        }
    }
}
