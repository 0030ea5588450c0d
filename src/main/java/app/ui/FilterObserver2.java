/*
 * Sits between a single-value upstream and a ResultCallback11. It forwards subscription and
 * errors, and turns each success into onSuccess or onComplete depending on the predicate.
 */
package app.ui;

/**
 * Filters the single success value of the upstream by using a predicate.
 *
 * @param <T> the value type
 */
public final class FilterObserver2<T> implements ResultObserver<T>, StateListener2 {

    public final ResultCallback11<? super T> downstream;

    public final ThrowingPredicate<? super T> predicate;

    public StateListener2 upstream;

    public FilterObserver2(ResultCallback11<? super T> downstream, ThrowingPredicate<? super T> predicate) {
        this.downstream = downstream;
        this.predicate = predicate;
    }

    @Override
    public void dispose() {
        // The field is switched to CLOSED before disposing, so later calls go to that marker
        // instead of the old upstream.
        StateListener2 d = upstream;
        upstream = DisposableHelper.CLOSED;
        d.dispose();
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
        // The upstream is stored and this observer is announced downstream only when
        // DisposableHelper.setIfUnset returns true for the current field.
        if (DisposableHelper.setIfUnset(this.upstream, d)) {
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

        // Example: with predicate v > 0, the value 5 gives onSuccess(5), and the value -1 gives
        // onComplete with no value.
        if (b) {
            downstream.onSuccess(value);
        } else {
            downstream.onComplete();
        }
    }
}
