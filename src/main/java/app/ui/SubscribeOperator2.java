/*
 * Completion source that, when subscribed, wraps the observer and the held TimedExecutor in a
 * ScheduledSubscriber and hands that to the source's onResult.
 */
package app.ui;

public final class SubscribeOperator2 extends ObservableBase {
    public final ResultListener32 source;
    public final TimedExecutor observer;

    public SubscribeOperator2(ResultListener32 callback, TimedExecutor q) {
        this.source = callback;
        this.observer = q;
    }

    @Override protected void subscribeActual(CompletionObserver observer) {
        source.onResult(new ScheduledSubscriber(observer, this.observer));
    }
}
