/*
 * Wraps a downstream Observer and runs a hook when the upstream subscription arrives and another
 * when the subscription is disposed. Items, errors and completion pass straight through. If the
 * subscribe hook throws, the incoming subscription is disposed, the error is reported and
 * dispatched with downstream, and the subscription is never kept.
 */
package app.ui;

public final class CallbackObserver3<T> implements Observer<T>, StateListener2 {
    public final Observer<? super T> downstream;
    public final ThrowingConsumer<? super StateListener2> onSubscribeConsumer;

    public final ThrowingRunnable onDisposeAction;
    public StateListener2 upstream;

    public CallbackObserver3(Observer<? super T> actual, ThrowingConsumer<? super StateListener2> onSubscribe, ThrowingRunnable onDispose) {
        this.downstream = actual;
        this.onSubscribeConsumer = onSubscribe;
        this.onDisposeAction = onDispose;
    }

    /**
     * The dispose hook runs first. A failure that rethrowFatal lets through is reported and
     * swallowed, so upstream.dispose() still runs.
     */
    @Override
    public void dispose() {
        try {
            onDisposeAction.run();
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            ErrorReporter2.report(ex);
        }

        // upstream is set only after a successful onSubscribe, so dispose and isDisposed2 depend
        // on it having happened.
        upstream.dispose();
    }

    @Override
    public boolean isDisposed2() {
        return upstream.isDisposed2();
    }

    @Override
    public void onNext(T t) {
        downstream.onNext(t);
    }

    @Override
    public void onError(Throwable t) {
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }

    @Override
    public void onSubscribe(StateListener2 s) {
        try {
            onSubscribeConsumer.accept(s);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            s.dispose();
            ErrorReporter2.report(ex);
            ErrorDispatcher2.dispatch(ex, downstream);
            return;
        }
        // DisposableHelper.validate compares the stored upstream with s. Only when it accepts s is
        // the subscription kept and this wrapper handed to downstream.
        if (DisposableHelper.validate(upstream, s)) {
            upstream = s;
            downstream.onSubscribe(this);
        }
    }
}
