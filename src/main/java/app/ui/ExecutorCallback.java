/*
 * Re-posts both outcomes of a Call2 onto the holder's callbackExecutor, so whatever
 * FailureRunnable and ResponseDispatcher do with them runs on that executor, not on the reporting
 * thread; the call argument itself is not passed on.
 */
package app.ui;

public class ExecutorCallback implements ResponseCallback7 {

    public final ExecutorCall executorHolder;
    public final ResponseCallback7 delegate;

    public ExecutorCallback(ExecutorCall executorHolder, ResponseCallback7 delegate) {
        this.executorHolder = executorHolder;
        this.delegate = delegate;
    }

    @Override
    public void onFailure(Call2 call, final Throwable t) {
        executorHolder.callbackExecutor.execute(new FailureRunnable(this, t));
    }

    @Override
    public void onResponse(Call2 call, final Result response) {
        executorHolder.callbackExecutor.execute(new ResponseDispatcher(this, response));
    }

}
