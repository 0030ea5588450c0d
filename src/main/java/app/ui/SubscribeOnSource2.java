/*
 * Adapts a Publisher3 to an Observable3: each subscriber is wrapped in a DelayedSingleObserver2
 * that carries the scheduler, then subscribed to the source.
 */
package app.ui;

public final class SubscribeOnSource2<T> extends Observable3<T> {

    public final Publisher3<T> source;

    public final TimedExecutor scheduler;

    public SubscribeOnSource2(Publisher3<T> source, TimedExecutor scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super T> observer) {
        source.subscribe(new DelayedSingleObserver2<>(observer, scheduler));
    }
}
