/*
 * Adapts a callback to a Boolean result: a success value becomes false, completion becomes true,
 * and errors pass through unchanged.
 */
package app.ui;

public final class ObserverWrapper2<T> implements ResultCallback11<T>, StateListener2 {

    public final ResultCallback11<? super Boolean> downstream;

    public StateListener2 upstream;

    public ObserverWrapper2(ResultCallback11<? super Boolean> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void dispose() {
        upstream.dispose();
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
        // setOnce guards against a second subscription. Only then is upstream stored and this
        // wrapper handed downstream as its disposable, which dispose and isDisposed2 depend on.
        if (DisposableHelper.setOnce(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T t) {
        // The value itself is discarded; only the fact that one arrived is reported.
        downstream.onSuccess(false);
    }

    @Override
    public void onComplete() {
        downstream.onSuccess(true);
    }
}
