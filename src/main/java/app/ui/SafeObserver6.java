/*
 * Wraps a downstream Observer so that it receives values only while this wrapper is not disposed,
 * and receives at most one terminal event: onComplete and onError forward the event and then
 * dispose. The wrapper is itself the AtomicReference that holds the upstream Disposable, which
 * DisposableHelper sets and disposes. copy wraps this object in a SerializedEmitter2.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class SafeObserver6<T> extends AtomicReference<Disposable>
        implements ValueSubscriber2<T>, Disposable {
    private static final long serialVersionUID = -3434801548987643227L;

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public ValueSubscriber2<T> copy() {
        return new SerializedEmitter2<T>(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }

    @Override
    public boolean isDisposed2() {
        return isDisposed();
    }

    @Override
    public void onNext(T t) {
        // A null value becomes an error instead of being passed on, and that error also ends the
        // stream.
        if (t == null) {
            onError(new NullPointerException(StringDecryptor.decrypt("", (short)(RandomSource.nextInt()^0xffffea89),(short)(RandomSource.nextInt()^0xffffbaae))));
            return;
        }

        if (!isDisposed()) {
            downstream.onNext(t);
        }
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            try {
                downstream.onComplete();
            } finally {
                dispose();
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (t == null) {
            t = new NullPointerException(StringDecryptor.decode("", (short)(RandomSource2.nextRandomInt()^0x7eea),(short)(RandomSource2.nextRandomInt()^0x5f59)));
        }

        if (!isDisposed()) {
            try {
                downstream.onError(t);
            } finally {
                dispose();
            }
        } else {
            ErrorReporter2.report(t);
        }
    }


    @Override
    public void setEmitter(CancellableAction c) {
        // The cancellable action is wrapped in a CancellableReference so it is stored and disposed
        // like any other Disposable.
        subscribeTo(new CancellableReference(c));
    }

    @Override
    public void subscribeTo(StateListener2 d) {
        DisposableHelper.set(this, d);
    }

    public final Observer<? super T> downstream;

    public SafeObserver6(Observer<? super T> downstream) {
        this.downstream = downstream;
    }
}
