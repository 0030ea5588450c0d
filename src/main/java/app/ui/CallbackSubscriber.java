package app.ui;

/** Calls the given callbacks with each signal of an observable before passing the signal on. */
public final class CallbackSubscriber<T> implements Observer<T>, StateListener2 {

    final Observer<? super T> downstream;
    final ThrowingConsumer<? super T> onNext;
    final ThrowingConsumer<? super Throwable> onError;
    final ThrowingRunnable onComplete;
    final ThrowingRunnable onAfterTerminate;

    StateListener2 upstream;
    boolean done;

    public CallbackSubscriber(Observer<? super T> downstream, ThrowingConsumer<? super T> onNext,
                              ThrowingConsumer<? super Throwable> onError, ThrowingRunnable onComplete,
                              ThrowingRunnable onAfterTerminate) {
        this.downstream = downstream;
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onAfterTerminate = onAfterTerminate;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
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
    public void onNext(T t) {
        if (done) {
            return;
        }
        try {
            onNext.accept(t);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            upstream.dispose();
            onError(e);
            return;
        }
        downstream.onNext(t);
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            ErrorReporter2.report(t);
            return;
        }
        done = true;
        try {
            onError.accept(t);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            t = new CompositeException(t, e);
        }
        downstream.onError(t);
        runAfterTerminate();
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        try {
            onComplete.run();
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            onError(e);
            return;
        }
        done = true;
        downstream.onComplete();
        runAfterTerminate();
    }

    private void runAfterTerminate() {
        try {
            onAfterTerminate.run();
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            ErrorReporter2.report(e);
        }
    }
}
