/*
 * Subscribes to the source through a worker taken from the given TimedExecutor, with a new worker
 * for each subscriber.
 */
package app.ui;

public final class SubscribeOnOperator<T> extends SourceWrapper2<T, T> {

    public final TimedExecutor scheduler;

    public final boolean delayError;

    public SubscribeOnOperator(Publisher2<T> source, TimedExecutor scheduler, boolean delayError) {
        super(source);
        this.scheduler = scheduler;
        this.delayError = delayError;
    }

    @Override
    public void subscribeActual(Subscriber2<? super T> observer) {
        AbstractScheduler w = scheduler.newWorker();

        SubscribeOnSubscriber2<T> parent = new SubscribeOnSubscriber2<T>(observer, w, source, delayError);
        // onSubscribe runs before the worker is given the parent, so the subscriber already holds
        // it when the worker runs it.
        observer.onSubscribe(parent);

        w.scheduleImmediately(parent);
    }
}
