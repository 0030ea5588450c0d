/*
 * Adapter from a single-result source to a stream observer: a success becomes one onNext followed
 * by onComplete, an error is passed on unchanged, and dispose calls go to the upstream.
 */
package app.ui;

public final class ForwardingObserver10<T> implements ResultObserver<T>, StateListener2 {
    public final Observer<? super T> downstream;
    public StateListener2 upstream;

    public ForwardingObserver10(Observer<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // The upstream is kept and this adapter is handed downstream only when
        // DisposableHelper.validate accepts it.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T value) {
        this.downstream.onNext(value);
        this.downstream.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        this.downstream.onError(e);
    }

    @Override
    public void dispose() {
        this.upstream.dispose();
    }

    @Override
    public boolean isDisposed2() {
        return this.upstream.isDisposed2();
    }
}
