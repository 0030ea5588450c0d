/*
 * Passes results, errors and completion straight to a downstream callback, and stands in as that
 * callback's disposable handle, so disposing it disposes the upstream.
 */
package app.ui;

public final class DelegatingSingleObserver<T> implements ResultCallback11<T>, StateListener2 {

    public final ResultCallback11<? super T> downstream;

    public StateListener2 upstream;

    public DelegatingSingleObserver(ResultCallback11<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void dispose() {
        upstream.dispose();
        // After disposal the upstream is swapped for the DISPOSED marker, so later isDisposed2
        // calls ask that marker.
        upstream = DisposableUtil.DISPOSED;
    }

    @Override
    public boolean isDisposed2() {
        return upstream.isDisposed2();
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // The handle is stored and downstream notified only when validate accepts it; downstream
        // receives this wrapper, not d.
        if (DisposableUtil.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T value) {
        downstream.onSuccess(value);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }
}
