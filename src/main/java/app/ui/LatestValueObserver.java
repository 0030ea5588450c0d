package app.ui;

/** Keeps only the latest value and emits it, if there was one, when the source completes. */
public final class LatestValueObserver<T> implements Observer<T>, StateListener2 {

    public final Observer<? super T> downstream;

    public StateListener2 upstream;

    public T value;

    public LatestValueObserver(Observer<? super T> downstream) {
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
    public void onNext(T t) {
        value = t;
    }

    @Override
    public void onError(Throwable error) {
        value = null;
        downstream.onError(error);
    }

    @Override
    public void onComplete() {
        T v = value;
        if (v != null) {
            value = null;
            downstream.onNext(v);
        }
        downstream.onComplete();
    }

    @Override
    public void dispose() {
        value = null;
        upstream.dispose();
        upstream = DisposableHelper.DISPOSED;
    }

    @Override
    public boolean isDisposed2() {
        return upstream == DisposableHelper.DISPOSED;
    }
}
