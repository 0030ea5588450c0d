/*
 * Forwards every event from an upstream source unchanged to a downstream Observer and stands in as
 * the downstream's disposable handle. onSubscribe keeps the upstream only when
 * DisposableHelper.validate accepts it and only then hands itself downstream, so dispose and
 * isDisposed2 act on that stored upstream.
 */
package app.ui;

public final class ForwardingObserver4<T> implements Observer<T>, StateListener2 {
    public final Observer<? super T> downstream;

    /**
     * Null until an onSubscribe call passes validation; dispose and isDisposed2 dereference it, so
     * calling them earlier throws NullPointerException.
     */
    public StateListener2 upstream;

    public ForwardingObserver4(Observer<? super T> downstream) {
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
    public void onError(Throwable t) {
        downstream.onError(t);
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
        downstream.onNext(t);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }
}
