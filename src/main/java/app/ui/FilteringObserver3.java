/*
 * Passes each item downstream and then tests it with a predicate, and the first item that passes
 * ends the stream: upstream is disposed and downstream completes. The done flag blocks any further
 * onNext, onError or onComplete once the stream has ended. A predicate that throws disposes
 * upstream and sends the error through onError.
 */
package app.ui;

public final class FilteringObserver3<T> implements Observer<T>, StateListener2 {
    public final Observer<? super T> downstream;
    public boolean done;
    public final ThrowingPredicate<? super T> predicate;
    public StateListener2 upstream;

    public FilteringObserver3(Observer<? super T> actualObserver, ThrowingPredicate<? super T> predicate) {
        this.downstream = actualObserver;
        this.predicate = predicate;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // Only when DisposableHelper.validate accepts d is it stored, and this observer is handed
        // downstream as its disposable.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (!this.done) {
            // The item is emitted before it is tested, so the matching item is still delivered:
            // for 1, 2, 3 with the test x >= 2, downstream gets 1 and 2 and then completes.
            this.downstream.onNext(t);
            try {
                if (!this.predicate.test(t)) {
                    return;
                }
            } catch (Throwable ex) {
                // Fatal errors are rethrown by ExceptionUtils; any other error disposes upstream
                // and ends the stream with that error.
                ExceptionUtils.rethrowFatal(ex);
                this.upstream.dispose();
                onError(ex);
                return;
            }
            this.done = true;
            this.upstream.dispose();
            this.downstream.onComplete();
        }
    }

    @Override
    public void onError(Throwable t) {
        // An error that arrives after termination goes to ErrorReporter2, because downstream gets
        // at most one terminal event.
        if (this.done) {
            ErrorReporter2.report(t);
            return;
        }
        this.done = true;
        this.downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (!this.done) {
            this.done = true;
            this.downstream.onComplete();
        }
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
