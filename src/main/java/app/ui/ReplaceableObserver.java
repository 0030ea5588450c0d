/*
 * Adapts a value-or-completion callback to a CompletionObserver: a success value is dropped and
 * reported as completion, errors pass straight through, and every terminal signal first marks
 * upstream DISPOSED.
 */
package app.ui;

public final class ReplaceableObserver<T> implements ResultCallback11<T>, Disposable {
    public final CompletionObserver downstream;

    public Disposable upstream;

    public ReplaceableObserver(final CompletionObserver downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(final Disposable n) {
        // DisposableHelper.validate decides whether n replaces the current upstream; downstream
        // learns of this wrapper only when it does.
        if (DisposableHelper.validate(this.upstream, n)) {
            this.upstream = n;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(final T value) {
        this.upstream = DisposableHelper.DISPOSED;
        this.downstream.onComplete();
    }

    @Override
    public void onError(final Throwable e) {
        this.upstream = DisposableHelper.DISPOSED;
        this.downstream.onError(e);
    }

    @Override
    public void onComplete() {
        this.upstream = DisposableHelper.DISPOSED;
        this.downstream.onComplete();
    }

    @Override
    public void dispose() {

        // upstream is null until onSubscribe accepts one, so dispose and isDisposed2 must come
        // after onSubscribe.
        this.upstream.dispose();
        this.upstream = DisposableHelper.DISPOSED;
    }

    @Override
    public boolean isDisposed2() {

        return this.upstream.isDisposed2();
    }
}
