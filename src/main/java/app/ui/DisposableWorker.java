/*
 * Worker for a TestScheduler that does not run tasks itself but adds them to the scheduler's
 * shared task list. Immediate tasks get time 0, and delayed ones get an absolute time in
 * nanoseconds from the scheduler's current time. Each task takes the scheduler's next counter
 * value, and the handle returned wraps a runnable that removes that task again. After dispose, no
 * new task is queued.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public final class DisposableWorker extends AbstractScheduler {

    public final TestScheduler scheduler;

    /**
     * Volatile, so a dispose on one thread is seen by scheduling calls on another.
     */
    public volatile boolean disposed;

    public DisposableWorker(TestScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void dispose() {
        disposed = true;
    }

    @Override
    public boolean isDisposed2() {
        return disposed;
    }

    @Override
    public StateListener2 scheduleImmediately(Runnable run) {
        if (disposed) {
            // Once disposed, nothing is queued, and the shared ErrorDispatcher2 instance is
            // returned in place of a removal handle.
            return ErrorDispatcher2.INSTANCE;
        }

        // counter++ gives each task the next number from the shared scheduler, so tasks queued one
        // after another get 5 and then 6.
        final ScheduledTask2 timedRunnable = new ScheduledTask2(this, 0L, run, scheduler.counter++);

        scheduler.tasks.add(timedRunnable);

        return Completables.fromRunnable(new RemoveFromListRunnable(this, timedRunnable));
    }

    @Override
    public StateListener2 scheduleDelayed(Runnable run, long delayTime, TimeUnit unit) {
        if (disposed) {
            return ErrorDispatcher2.INSTANCE;
        }
        // The delay is made absolute: currentTime 1_000 ns plus a 2 µs delay gives 1_000 + 2_000 =
        // 3_000 ns.
        delayTime = scheduler.currentTime + unit.toNanos(delayTime);

        final ScheduledTask2 timedRunnable = new ScheduledTask2(this, delayTime, run, scheduler.counter++);

        scheduler.tasks.add(timedRunnable);

        return Completables.fromRunnable(new RemoveItemTask(this, timedRunnable));
    }

    @Override
    public long now(TimeUnit unit) {
        return scheduler.currentTime(unit);
    }
}
