/*
 * Drops items while the predicate returns true. The first item that fails the predicate sets done,
 * and that item and every later one pass straight through. Errors and completion are always
 * forwarded. dispose and isDisposed2 act on upstream, which stays null until onSubscribe.
 */
package app.ui;

public final class FilterSubscriber<T> implements Observer<T>, StateListener2 {
    public final Observer<? super T> downstream;
    public final ThrowingPredicate<? super T> predicate;

    public StateListener2 upstream;

    public boolean done;

    public FilterSubscriber(Observer<? super T> actual, ThrowingPredicate<? super T> predicate) {
        this.downstream = actual;
        this.predicate = predicate;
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
    public void onError(Throwable u) {
        downstream.onError(u);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // validate decides whether d is accepted; only an accepted subscription replaces upstream
        // and reaches downstream as this wrapper.
        if (DisposableChecks.validate(upstream, d)) {
            upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        // After the first failing item the predicate is no longer called.
        if (done) {
            downstream.onNext(t);
            return;
        }
        boolean ok;
        try {
            ok = predicate.test(t);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            upstream.dispose();
            downstream.onError(e);
            return;
        }
        // True means skip: for a predicate x < 3, items 1, 2, 5, 1 emit 5 and 1.
        if (ok) {
            return;
        }
        done = true;
        downstream.onNext(t);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }
}
