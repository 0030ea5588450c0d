/*
 * Tells whether any item from upstream satisfies the predicate, sending one Boolean downstream.
 * The first matching item disposes upstream, then sends true and completes; completing with no
 * match sends false. The done flag blocks further signals once a result or error has gone
 * downstream. onSubscribe sets upstream, so it must come before any other call.
 */
package app.ui;

public final class FilterObserver3<T> implements Observer<T>, StateListener2 {
    public final Observer<? super Boolean> downstream;

    public final ThrowingPredicate<? super T> predicate;

    public StateListener2 upstream;

    public boolean done;

    public FilterObserver3(Observer<? super Boolean> actual, ThrowingPredicate<? super T> predicate) {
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
    public void onError(Throwable t) {
        // A second terminal error can no longer go downstream, so it is passed to ErrorReporter2
        // instead.
        if (done) {
            ErrorReporter2.report(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }


    @Override
    public void onSubscribe(StateListener2 s) {
        if (DisposableHelper.validate(this.upstream, s)) {
            this.upstream = s;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }

        boolean b;

        try {
            b = predicate.test(t);
        } catch (Throwable ex) {
            // After rethrowFatal, a predicate failure disposes upstream and becomes the stream's
            // error. Because done is then set, the predicate is not asked again.
            ExceptionUtils.rethrowFatal(ex);
            upstream.dispose();
            onError(ex);
            return;
        }
        if (b) {
            done = true;
            upstream.dispose();
            downstream.onNext(true);
            downstream.onComplete();
        }
    }

    @Override
    public void onComplete() {
        if (!done) {
            done = true;
            downstream.onNext(false);
            downstream.onComplete();
        }
    }
}
