/*
 * Wraps a downstream observer and holds the upstream disposable. onSubscribe accepts an upstream
 * only when DisposableHelper.validate allows it, then passes itself downstream; each terminal
 * event marks the upstream as DISPOSED before forwarding. onSuccess forwards as onComplete, so the
 * value is discarded.
 */
package app.ui;

public final class SafeObserver3<T> implements ResultCallback11<T>, StateListener2 {
    public final ResultCallback11<? super T> downstream;
    public StateListener2 upstream;

    public SafeObserver3(ResultCallback11<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public boolean isDisposed2() {
        // Calls through to upstream, which is null until onSubscribe has run.
        return this.upstream.isDisposed2();
    }

    @Override
    public void onError(Throwable e) {
        this.upstream = DisposableHelper.DISPOSED;
        this.downstream.onError(e);
    }

    @Override
    public void onComplete() {
        this.upstream = DisposableHelper.DISPOSED;
        this.downstream.onComplete();
    }

    @Override
    public void onSuccess(T result) {
        this.upstream = DisposableHelper.DISPOSED;
        this.downstream.onComplete();
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void dispose() {
        // Disposes the real upstream before replacing it with the DISPOSED marker.
        this.upstream.dispose();
        this.upstream = DisposableHelper.DISPOSED;
    }
}
