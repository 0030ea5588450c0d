/*
 * Wraps a CompletionObserver so that disposing the upstream happens on a given TimedExecutor
 * instead of the caller's thread. dispose sets the volatile flag at once and schedules run, which
 * disposes the upstream and swaps in DisposableUtil.DISPOSED. Once disposed, completion is dropped
 * and errors go to ErrorReporter2 rather than downstream. onSubscribe accepts an upstream only
 * when DisposableUtil.validate allows it, and only then passes this wrapper downstream.
 */
package app.ui;

public final class DisposingObserver4
        implements CompletionObserver, StateListener2, Runnable {

    public final CompletionObserver downstream;

    public final TimedExecutor scheduler;

    public StateListener2 upstream;

    public volatile boolean disposed;

    public DisposingObserver4(CompletionObserver actual, TimedExecutor scheduler) {
        this.downstream = actual;
        this.scheduler = scheduler;
    }

    @Override
    public void dispose() {
        disposed = true;
        scheduler.execute(this);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void onSubscribe(StateListener2 s) {
        if (DisposableUtil.validate(this.upstream, s)) {
            this.upstream = s;

            downstream.onSubscribe(this);
        }
    }


    @Override
    public void onError(Throwable t) {
        if (disposed) {
            ErrorReporter2.report(t);
            return;
        }

        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (disposed) {
            return;
        }

        downstream.onComplete();
    }

    @Override
    public void run() {
        upstream.dispose();
        upstream = DisposableUtil.DISPOSED;
    }
}
