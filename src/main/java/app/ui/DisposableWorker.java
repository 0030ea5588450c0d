package app.ui;

import java.util.concurrent.TimeUnit;

public final class DisposableWorker extends AbstractScheduler {

    public final EAQ scheduler;

    public volatile boolean disposed;

    public DisposableWorker(EAQ scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onDismiss() {
        disposed = true;
    }

    @Override
    public boolean isDisposed2() {
        return disposed;
    }

    @Override
    public StateListener2 scheduleImmediately(Runnable run) {
        if (disposed) {
            return ErrorDispatcher2.INSTANCE;
        }

        final ScheduledTask2 timedRunnable = new ScheduledTask2(this, 0L, run, scheduler.L++);

        scheduler.Q.add(timedRunnable);

        return Completables.fromRunnable(new RemoveFromListRunnable(this, timedRunnable));
    }

    @Override
    public StateListener2 scheduleDelayed(Runnable run, long delayTime, TimeUnit unit) {
        if (disposed) {
            return ErrorDispatcher2.INSTANCE;
        }
        delayTime = scheduler.v + unit.toNanos(delayTime);

        final ScheduledTask2 timedRunnable = new ScheduledTask2(this, delayTime, run, scheduler.L++);

        scheduler.Q.add(timedRunnable);

        return Completables.fromRunnable(new RemoveItemTask(this, timedRunnable));
    }

    @Override
    public long now(TimeUnit unit) {
        return scheduler.Twv(unit);
    }
}
