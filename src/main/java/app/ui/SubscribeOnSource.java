/*
 * Wraps each subscriber in an UnsubscribeOnCancelSubscriber that holds the scheduler. The upstream
 * subscription itself happens right away on the calling thread.
 */
package app.ui;

public final class SubscribeOnSource<T> extends SourceWrapper2<T, T> {

    public final TimedExecutor scheduler;

    public SubscribeOnSource(Publisher2<T> source, TimedExecutor scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(final Subscriber2<? super T> s) {
        UnsubscribeOnCancelSubscriber<T> us = new UnsubscribeOnCancelSubscriber<T>(s, scheduler);
        super.source.subscribe(us);
    }
}
