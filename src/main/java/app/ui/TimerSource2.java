package app.ui;

import java.util.concurrent.TimeUnit;

public final class TimerSource2 extends ObservableBase {

    public final long timeout;
    public final TimeUnit unit;
    public final TimedExecutor scheduler;

    public TimerSource2(long timeout, TimeUnit unit, TimedExecutor scheduler) {
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(CompletionObserver observer) {
        CancellableTask bs = new CancellableTask(observer);
        observer.onSubscribe(bs);
        // run the task once the delay has passed; the handle lets the observer cancel it
        bs.replace(scheduler.schedule2(bs, timeout, unit));
    }
}
