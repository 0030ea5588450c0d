/*
 * Reports the last item an Observer source emits to a ResultObserver, or initialValue when no item
 * arrived. onNext only overwrites value, and onComplete delivers the result through onSuccess.
 * With no item and a null initialValue, completion becomes a NoSuchElementException error.
 */
package app.ui;

import java.util.NoSuchElementException;

public final class SingleValueSubscriber<T>
    implements Observer<T>, StateListener2 {

    public final T initialValue;
    public final ResultObserver<? super T> downstream;

    public StateListener2 upstream;

    public T value;

    public SingleValueSubscriber(ResultObserver<? super T> actual, T initialValue) {
        this.downstream = actual;
        this.initialValue = initialValue;
    }

    @Override
    public void dispose() {
        upstream.dispose();
        upstream = DisposableHelper.DISPOSED;
    }

    @Override
    public boolean isDisposed2() {
        return upstream == DisposableHelper.DISPOSED;
    }

    @Override
    public void onError(Throwable t) {
        upstream = DisposableHelper.DISPOSED;
        // Clearing value drops the reference to the last item once the stream has failed.
        value = null;
        downstream.onError(t);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        // Each item replaces the previous one, and a null item erases the one held before it.
        value = t;
    }

    @Override
    public void onComplete() {
        // For example, items 1 and 2 followed by completion give onSuccess(2), while no items with
        // an initialValue of 0 give onSuccess(0).
        upstream = DisposableHelper.DISPOSED;
        T v = value;
        if (v != null) {
            value = null;
            downstream.onSuccess(v);
        } else {
            v = initialValue;
            if (v != null) {
                downstream.onSuccess(v);
            } else {
                downstream.onError(new NoSuchElementException());
            }
        }
    }
}
