/*
 * Subscribes to the wrapped Source2 through a task submitted to a TimedExecutor instead of on the
 * calling thread.
 */
package app.ui;

public final class DelayedObservable<T> extends AbstractSource<T, T> {
    public final TimedExecutor scheduler;

    public DelayedObservable(Source2<T> source, TimedExecutor scheduler2) {
        super(source);
        scheduler = scheduler2;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // The observer gets its handle before the task is submitted, and the handle then stores
        // the submitted task so that disposing can reach it.
        SafeObserver2 parent = new SafeObserver2<>(observer);
        observer.onSubscribe(parent);
        parent.setResource(scheduler.execute(new DelayedRunnable<>(this, parent)));
    }
}
