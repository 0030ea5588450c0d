/*
 * Adapts a single-result source to a Boolean observer: success is reported as false, completion as
 * true, and errors pass through unchanged. The upstream disposable is kept so that dispose() and
 * isDisposed2() delegate to it. Each terminal event replaces it with the disposed marker.
 */
package app.ui;

public final class SingleObserverGuard<T> implements ResultCallback11<T>, StateListener2 {
    public StateListener2 disposable;
    public final ResultObserver<? super Boolean> downstream;

    public SingleObserverGuard(ResultObserver<? super Boolean> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void dispose() {
        // disposable is null until onSubscribe, so calling dispose() or isDisposed2() earlier
        // throws NullPointerException.
        disposable.dispose();
        disposable = DisposeState.disposedMarker;
    }

    @Override
    public boolean isDisposed2() {
        return disposable.isDisposed2();
    }

    @Override
    public void onError(Throwable e) {
        disposable = DisposeState.disposedMarker;
        downstream.onError(e);
    }

    @Override
    public void onSubscribe(StateListener2 next) {
        // setOnce decides whether this upstream is accepted; only then is the guard itself handed
        // downstream.
        if (DisposeState.setOnce(disposable, next)) {
            disposable = next;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T t) {
        disposable = DisposeState.disposedMarker;
        downstream.onSuccess(false);
    }

    @Override
    public void onComplete() {
        disposable = DisposeState.disposedMarker;
        downstream.onSuccess(true);
    }
}
