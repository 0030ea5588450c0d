/*
 * Reduces a stream to one Boolean that says whether every item passed the predicate. The first
 * rejected item emits false and cancels upstream, while completing with none rejected emits true.
 * The done flag drops later signals once a result or an error has gone downstream.
 */
package app.ui;

public final class FilterObserver4<T> implements Observer<T>, StateListener2 {
    public final Observer<? super Boolean> downstream;
    public boolean done;
    public final ThrowingPredicate<? super T> predicate;
    public StateListener2 upstream;

    public FilterObserver4(Observer<? super Boolean> downstream, ThrowingPredicate<? super T> predicate) {
        this.downstream = downstream;
        this.predicate = predicate;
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
    public void onError(Throwable th) {
        // Errors that arrive after a result has been sent go to the global reporter instead, so
        // downstream sees at most one terminal signal.
        if (this.done) {
            ErrorReporter2.report(th);
            return;
        }
        this.done = true;
        this.downstream.onError(th);
    }

    @Override
    public void onSubscribe(StateListener2 stateListener) {
        // Only a subscription that passes validate is stored and handed downstream, with this
        // observer standing in as its disposable.
        if (DisposableHelper.validate(this.upstream, stateListener)) {
            this.upstream = stateListener;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (this.done) {
            return;
        }
        try {
            if (this.predicate.test(t)) {
                return;
            }
        } catch (Throwable th) {
            // Fatal errors are rethrown; any other error cancels upstream before it is reported as
            // the stream's error.
            FatalErrors.rethrowFatal(th);
            this.upstream.dispose();
            onError(th);
            return;
        }
        // The first rejected item decides the result.
        this.done = true;
        this.upstream.dispose();
        this.downstream.onNext(false);
        this.downstream.onComplete();
    }

    @Override
    public void onComplete() {
        if (!this.done) {
            this.done = true;
            this.downstream.onNext(true);
            this.downstream.onComplete();
        }
    }
}
