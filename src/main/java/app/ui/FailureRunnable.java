/*
 * Runnable that delivers a stored Throwable when run, by calling onFailure on the observer's
 * delegate together with the observer's executorHolder.
 */
package app.ui;

public class FailureRunnable
    implements Runnable
{

    public final ExecutorCallback observer;
    public final Throwable error;

    public FailureRunnable(ExecutorCallback executorobserver, Throwable throwable)
    {
        observer = executorobserver;
        error = throwable;
    }

    @Override
    public void run()
    {
        observer.delegate.onFailure(observer.executorHolder, error);
    }
}
