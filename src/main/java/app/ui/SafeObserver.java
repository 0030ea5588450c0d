/*
 * Observer wrapper that forwards events to a downstream observer and keeps two disposable slots:
 * upstreamRef for the subscription, and the object itself, as an AtomicReference, for an extra
 * resource. onSubscribe hands this wrapper downstream only when DisposeUtil.setOnce stores the
 * upstream. Error and completion dispose both slots before they are forwarded.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class SafeObserver<T> extends AtomicReference<StateListener2> implements Observer<T>, StateListener2 {

    private static final long serialVersionUID = -8612022020200669122L;

    public final Observer<? super T> downstream;

    public final AtomicReference<StateListener2> upstreamRef = new AtomicReference<>();

    public SafeObserver(Observer<? super T> subscriber) {
        this.downstream = subscriber;
    }

    @Override
    public void onNext(T t) {
        downstream.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dispose();
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        dispose();
        downstream.onComplete();
    }

    @Override
    public void onSubscribe(StateListener2 s) {
        // If setOnce does not store s, downstream gets no onSubscribe call from this wrapper.
        if (DisposeUtil.setOnce(this.upstreamRef, s)) {
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void dispose() {
        // Clears the upstream slot first, then the resource held in this reference, so either
        // terminal event releases both.
        DisposeUtil.dispose(upstreamRef);
        DisposeUtil.dispose(this);
    }

    @Override
    public boolean isDisposed2() {
        // Only the upstream slot is checked; the resource slot filled by setResource does not
        // affect the result.
        return upstreamRef.get() == DisposeUtil.DISPOSED;
    }

    public void setResource(StateListener2 d) {
        // The resource lives in this object's own AtomicReference value, which dispose clears
        // together with upstreamRef.
        DisposeUtil.replace(this, d);
    }
}
