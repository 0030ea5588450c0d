package app.ui;

/** Passes the signals of a single-value source on to a ResultCallback11. */
public final class SafeObserver4<T> implements ResultObserver<T>, StateListener2 {

    public final ResultCallback11<? super T> downstream;

    public StateListener2 upstream;

    public SafeObserver4(ResultCallback11<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        if (DisposableHelper.validate(upstream, d)) {
            upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T value) {
        upstream = DisposableHelper.DISPOSED;
        downstream.onSuccess(value);
    }

    @Override
    public void onError(Throwable error) {
        upstream = DisposableHelper.DISPOSED;
        downstream.onError(error);
    }

    @Override
    public void dispose() {
        upstream.dispose();
        upstream = DisposableHelper.DISPOSED;
    }

    @Override
    public boolean isDisposed2() {
        return upstream.isDisposed2();
    }
}
