/*
 * Subscribes an observer through a TimeoutFallbackObserver, hands that observer to a TimedExecutor
 * and keeps the returned handle in its task slot.
 */
package app.ui;

public final class ScheduledObservable<T> extends Observable3<T> {
    public final TimedExecutor operator;
    public final Publisher3<? extends T> source;

    public ScheduledObservable(Publisher3<? extends T> source, TimedExecutor operator) {
        this.source = source;
        this.operator = operator;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super T> observer) {
        TimeoutFallbackObserver<T> parent = new TimeoutFallbackObserver<>(observer, source);

        // onSubscribe runs before scheduling, so the observer already holds its subscription when
        // the executor starts work.
        observer.onSubscribe(parent);

        // hand the subscription to the executor and keep its handle on the task
        StateListener2 handle = operator.execute(parent);

        parent.task.replace(handle);

    }
}
