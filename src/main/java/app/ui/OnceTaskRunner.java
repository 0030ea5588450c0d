/*
 * Scheduler worker that turns each scheduled Runnable into a task object, hands it to the
 * dispatcher through onNext and returns the same object to the caller. Disposal flips the flag
 * once, disposes actualWorker and completes the dispatcher.
 */
package app.ui;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class OnceTaskRunner extends AbstractScheduler {
    public final ResultSource2 actualScheduler;
    public final AbstractScheduler actualWorker;
    public final ResultPublisher dispatcher;
    private final AtomicBoolean unsubscribed;

    public OnceTaskRunner(ResultSource2 actualScheduler, AbstractScheduler actualWorker, ResultPublisher dispatcher) {
        super();
        this.unsubscribed = new AtomicBoolean();
        this.actualScheduler = actualScheduler;
        this.actualWorker = actualWorker;
        this.dispatcher = dispatcher;
    }

    @Override
    public void dispose() {
        // compareAndSet lets only the first call through, so repeated or concurrent dispose calls
        // never complete the dispatcher twice.
        if(this.unsubscribed.compareAndSet(false, true)) {
            this.actualWorker.dispose();
            this.dispatcher.onComplete();
        }
    }

    @Override
    public boolean isDisposed2() {
        return this.unsubscribed.get();
    }

    @Override
    public StateListener2 scheduleImmediately(Runnable action) {
        RunnableSource task = new RunnableSource(action);
        this.dispatcher.onNext(task);
        return task;
    }

    @Override
    public StateListener2 scheduleDelayed(Runnable action, long delayTime, TimeUnit unit) {
        DelayedTask task = new DelayedTask(action, delayTime, unit);
        this.dispatcher.onNext(task);
        return task;
    }
}
