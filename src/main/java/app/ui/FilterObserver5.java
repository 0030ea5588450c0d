/*
 * Forwards a single value downstream only when the predicate accepts it, and turns a rejected
 * value into completion; errors and completion pass straight through. This object is also the
 * downstream's disposable, so dispose and isDisposed2 act on the stored upstream.
 */
package app.ui;

public final class FilterObserver5<T> implements ResultCallback11<T>, StateListener2 {
    public final ResultCallback11<? super T> downstream;

    public final ThrowingPredicate<? super T> predicate;

    public StateListener2 upstream;

    public FilterObserver5(ResultCallback11<? super T> actual, ThrowingPredicate<? super T> predicate) {
        this.downstream = actual;
        this.predicate = predicate;
    }

    @Override
    public void dispose() {
        StateListener2 d = upstream;
        // The old upstream is replaced by the DISPOSED marker before it is disposed, so later
        // isDisposed2 calls ask the marker.
        upstream = DisposableHelper.DISPOSED;
        d.dispose();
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
        // Only an upstream that validate accepts is stored, and the downstream receives this
        // wrapper rather than the raw upstream.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T value) {
        boolean b;
        try {
            b = predicate.test(value);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            downstream.onError(ex);
            return;
        }
        // For example, with predicate v > 0, value 5 gives onSuccess(5) and value -1 gives
        // onComplete().
        if (b) {
            downstream.onSuccess(value);
        } else {
            downstream.onComplete();
        }
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }

}
