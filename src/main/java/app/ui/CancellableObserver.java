/*
 * Wraps a downstream ResultObserver so that it receives this object as its Disposable. Success and
 * error pass straight through. dispose and isDisposed2 forward to the upstream stored by
 * onSubscribe, so they need onSubscribe to have run first. validate keeps a second subscription
 * from replacing the first.
 */
package app.ui;

public final class CancellableObserver<T> implements ResultObserver<T>, Disposable {
    public final ResultObserver<? super T> downstream;
    public Disposable upstream;

    public CancellableObserver(ResultObserver<? super T> singleObserver) {
        this.downstream = singleObserver;
    }

    @Override
    public void dispose() {
        this.upstream.dispose();
    }

    @Override
    public boolean isDisposed2() {
        return this.upstream.isDisposed2();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onError(Throwable th) {
        this.downstream.onError(th);
    }

    @Override
    public void onSuccess(T t) {
        this.downstream.onSuccess(t);
    }
}
