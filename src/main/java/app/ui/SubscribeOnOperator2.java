/*
 * Operator that subscribes to its upstream source through a wrapper bound to a new worker from the
 * scheduler, passing on the delay-error flag and the buffer size.
 */
package app.ui;

public final class SubscribeOnOperator2<T> extends SourceWrapper2<T, T> {
    public final TimedExecutor scheduler;

    public final boolean delayError;
    public final int bufferSize;

    public SubscribeOnOperator2(Publisher2<T> source, TimedExecutor scheduler, boolean delayError, int bufferSize) {
        super(source);
        this.scheduler = scheduler;
        this.delayError = delayError;
        this.bufferSize = bufferSize;
    }

    @Override
    public void subscribeActual(Subscriber2<? super T> s) {
        AbstractScheduler worker = scheduler.newWorker();
        // Subscribers that also implement Predicate2 get a FlowableSubscriber wrapper and all
        // others get a QueueSubscriber2; a new worker is created for each subscription.
        if (s instanceof Predicate2) {
            source.subscribe(new FlowableSubscriber<T>((Predicate2<? super T>) s, worker, delayError, bufferSize));
        } else {
            source.subscribe(new QueueSubscriber2<T>(s, worker, delayError, bufferSize));
        }
    }
}
