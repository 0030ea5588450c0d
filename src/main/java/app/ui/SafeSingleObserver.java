package app.ui;

/**
 * Forwards the signals to the wrapped observer and drops the reference to it when disposed.
 */
public final class SafeSingleObserver<T> implements ResultCallback11<T>, StateListener2 {

    // Observer receiving the events
    public ResultCallback11<? super T> downstream;

    // Upstream disposable
    public StateListener2 upstream;

    public SafeSingleObserver(ResultCallback11<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void dispose() {
        downstream = null;
        upstream.dispose();
        upstream = DisposableHelper.DISPOSED;
    }

    @Override
    public boolean isDisposed2() {
        return upstream.isDisposed2();
    }

    @Override
    public void onError(Throwable e) {
        upstream = DisposableHelper.DISPOSED;
        ResultCallback11<? super T> observer = downstream;
        if (observer != null) {
            observer.onError(e);
        }
    }

    @Override
    public void onSubscribe(StateListener2 upstream) {
        if (DisposableHelper.setOnce(this.upstream, upstream)) {
            this.upstream = upstream;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T value) {
        upstream = DisposableHelper.DISPOSED;
        ResultCallback11<? super T> observer = downstream;
        if (observer != null) {
            observer.onSuccess(value);
        }
    }

    @Override
    public void onComplete() {
        upstream = DisposableHelper.DISPOSED;
        ResultCallback11<? super T> observer = downstream;
        if (observer != null) {
            observer.onComplete();
        }
    }
}
