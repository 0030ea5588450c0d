/*
 * Sits between an upstream completion source and a ResultCallback11. onSubscribe keeps the
 * upstream disposable only if DisposableHelper.validate accepts it, then passes itself downstream
 * so disposal routes through it. Terminal signals and dispose replace upstream with DISPOSED
 * before acting, dropping the original upstream reference once the stream ends.
 */
package app.ui;

public final class SafeObserver9<T> implements CompletionObserver, StateListener2 {

    public SafeObserver9(ResultCallback11<? super T> downstream) {
        this.downstream = downstream;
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


    @Override
    public void onError(Throwable t) {
        upstream = DisposableHelper.DISPOSED;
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
    public void onComplete() {
        upstream = DisposableHelper.DISPOSED;
        downstream.onComplete();
    }

    public final ResultCallback11<? super T> downstream;

    public StateListener2 upstream;

}
