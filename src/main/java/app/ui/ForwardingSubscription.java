/*
 * On each subscription, wraps the observer and the runnable in a RunOnceSubscriber and hands that
 * wrapper to the source through onResult.
 */
package app.ui;

public final class ForwardingSubscription extends ObservableBase {

    public final ResultListener32 source;
    public final ThrowingRunnable scheduler;

    public ForwardingSubscription(ResultListener32 source, ThrowingRunnable scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(CompletionObserver s) {
        source.onResult(new RunOnceSubscriber(s, scheduler));
    }
}
