/*
 * Virtual-time scheduler: the clock moves only through advanceBy, advanceTimeTo or flush. Each
 * call runs, in queue order, every queued task due by the target time, then sets the clock to that
 * target.
 */
package app.ui;

import java.util.Queue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class TestScheduler extends TimedExecutor {

    public volatile long currentTime;
    public long counter;
    public final Queue<ScheduledTask2> tasks = new PriorityBlockingQueue<>(11);

    @Override
    public AbstractScheduler newWorker() {
        return new DisposableWorker(this);
    }

    @Override
    public long currentTime(TimeUnit unit) {
        return unit.convert(currentTime, TimeUnit.NANOSECONDS);
    }

    public void advanceBy(long delayTime, TimeUnit unit) {
        // Example: at 5 ns, advanceBy(2, MILLISECONDS) targets 2,000,005 ns.
        advanceTimeTo(currentTime + unit.toNanos(delayTime), TimeUnit.NANOSECONDS);
    }

    public void advanceTimeTo(long time, TimeUnit unit) {
        advanceTo(unit.toNanos(time));
    }

    public void flush() {
        // Runs the tasks already due without moving the clock.
        advanceTo(currentTime);
    }

    private void advanceTo(long targetTime) {
        while (!tasks.isEmpty()) {
            ScheduledTask2 current = tasks.peek();
            if (current.time > targetTime) {
                break;
            }

            // A task with time 0 leaves the clock where it is.
            currentTime = current.time == 0 ? currentTime : current.time;
            tasks.remove();

            // Tasks whose worker is disposed are dequeued without running.
            if (!current.scheduler.disposed) {
                current.task.run();
            }
        }
        currentTime = targetTime;
    }
}
