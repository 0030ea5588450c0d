/*
 * Runs a Runnable on each subscribe and reports to the observer whether it finished or failed. The
 * observer gets the disposable before the run starts, so disposing it suppresses the final signal
 * but cannot stop a run already in progress.
 */
package app.ui;

public final class RunnableCompletable extends ObservableBase
{
    public final Runnable runnable;

    public RunnableCompletable(Runnable paramRunnable)
    {
        this.runnable = paramRunnable;
    }

    @Override
    protected void subscribeActual(CompletionObserver paramCompletionObserver)
    {
        // The disposable handed to the observer; its state is checked after the run to decide
        // whether to signal.
        StateListener2 localStateListener = Completables.never();
        paramCompletionObserver.onSubscribe(localStateListener);
        try
        {
            this.runnable.run();
        }
        catch (Throwable localThrowable)
        {
            // Passed to rethrowFatal before anything else, then delivered as onError only if the
            // observer has not disposed.
            ExceptionUtils.rethrowFatal(localThrowable);
            if (!localStateListener.isDisposed2())
                paramCompletionObserver.onError(localThrowable);
            return;
        }
        if (!localStateListener.isDisposed2())
            paramCompletionObserver.onComplete();
    }
}
