/*
 * Single-result observer that forwards each signal to downstream and, after a success has been
 * delivered, runs a side-effect action on the same value. Disposal and disposed checks go straight
 * to the upstream set in onSubscribe.
 */
package app.ui;

public final class DoOnSuccessObserver2<T> implements ResultCallback11<T>, StateListener2 {
    public final ResultCallback11<? super T> downstream;
    public final ThrowingConsumer<? super T> onSuccessAction;
    public StateListener2 upstream;

    public DoOnSuccessObserver2(ResultCallback11<? super T> actual, ThrowingConsumer<? super T> onSuccessAction) {
        this.downstream = actual;
        this.onSuccessAction = onSuccessAction;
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
    public void onError(Throwable e) {
        this.downstream.onError(e);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // upstream stays null until this succeeds, so dispose and isDisposed2 rely on onSubscribe
        // having run first.
        if (DisposableHelper.setOnce(this.upstream, d)) {
            this.upstream = d;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T t) {
        this.downstream.onSuccess(t);
        // The action runs after downstream.onSuccess, so its failure cannot reach downstream;
        // non-fatal errors go to ErrorReporter2 instead.
        try {
            this.onSuccessAction.accept(t);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            ErrorReporter2.report(e);
        }
    }

    @Override
    public void onComplete() {
        this.downstream.onComplete();
    }
}
