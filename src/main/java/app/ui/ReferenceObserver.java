/*
 * Passes success and error straight to a wrapped observer. Each incoming disposable is stored in a
 * shared AtomicReference through DisposableRefs.replace, so the holder of that reference can
 * dispose the current subscription. The wrapped observer never receives onSubscribe.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceObserver<T> implements ResultObserver<T> {

    public final AtomicReference<StateListener2> reference;
    public final ResultObserver<? super T> observer;

    public ReferenceObserver(AtomicReference<StateListener2> atomicReference, ResultObserver<? super T> resultObserver) {
        this.reference = atomicReference;
        this.observer = resultObserver;
    }

    @Override
    public void onError(Throwable th) {
        observer.onError(th);
    }

    @Override
    public void onSubscribe(StateListener2 disposable) {
        DisposableRefs.replace(reference, disposable);
    }

    @Override
    public void onSuccess(T value) {
        observer.onSuccess(value);
    }
}
