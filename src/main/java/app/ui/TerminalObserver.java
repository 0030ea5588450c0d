/*
 * Wraps a downstream observer and runs a terminate action once, after any terminal signal or
 * dispose. The inherited integer is the flag: 0 until terminate wins a compare-and-set to 1, so
 * repeated or racing calls run the action only once.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public final class TerminalObserver<T> extends AtomicInteger implements ResultCallback11<T>, StateListener2 {

    private static final long serialVersionUID = 4109457741734051389L;

    public final ResultCallback11<? super T> downstream;

    public final ThrowingRunnable onTerminate;

    public StateListener2 upstream;

    public TerminalObserver(ResultCallback11<? super T> downstream, ThrowingRunnable onTerminate) {
        this.downstream = downstream;
        this.onTerminate = onTerminate;
    }

    /**
     * The upstream is disposed before the terminate action runs. This method and isDisposed2 need
     * onSubscribe to have stored an upstream first.
     */
    @Override
    public void dispose() {
        upstream.dispose();
        terminate();
    }

    @Override
    public boolean isDisposed2() {
        return upstream.isDisposed2();
    }


    @Override
    public void onError(Throwable error) {
        downstream.onError(error);
        terminate();
    }

    @Override
    public void onSubscribe(StateListener2 upstreamDisposable) {
        // The upstream is stored and this wrapper is passed downstream only when validate accepts
        // the new disposable.
        if (DisposableHelper.validate(upstream, upstreamDisposable)) {
            upstream = upstreamDisposable;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T t) {
        // The result reaches the downstream before the terminate action runs.
        downstream.onSuccess(t);
        terminate();
    }

    // Runs the terminate action at most once
    public void terminate() {
        if (compareAndSet(0, 1)) {
            try {
                onTerminate.run();
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                ErrorReporter2.report(ex);
            }
        }
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
        terminate();
    }

}
