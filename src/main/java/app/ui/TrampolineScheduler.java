/*
 * Scheduler that runs tasks on whichever thread enqueues them, in the priority queue's order. The
 * first caller to raise the work counter from zero drains the queue, running every task not marked
 * cancelled. Callers who arrive while a drain is going on only queue their task and get back a
 * cancel handle. dispose sets a flag that makes later enqueues return at once without queuing.
 */
package app.ui;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TrampolineScheduler
        extends AbstractScheduler
        implements StateListener2 {
    /**
     * Order comes from ScheduledTask3's natural ordering; each task is built with its exec time
     * and a new sequence number.
     */
    public final PriorityBlockingQueue<ScheduledTask3> queue = new PriorityBlockingQueue<>();


    public volatile boolean shutdownRequested;


    /**
     * Counts enqueues not yet accounted for by the draining caller. Zero means no drain is
     * running.
     */
    private final AtomicInteger wipCounter = new AtomicInteger();



    /**
     * incrementAndGet gives every task a distinct, increasing number.
     */
    public final AtomicInteger sequence = new AtomicInteger();



    @Override
    public void dispose() {
        this.shutdownRequested = true;
    }



    @Override
    public boolean isDisposed2() {
        return this.shutdownRequested;
    }



    public StateListener2 enqueue(Runnable action, long execTime) {
        if (this.shutdownRequested) {
            // After dispose, nothing is queued and the caller gets an already-completed handle.
            return CompletionNotifier.COMPLETED;
        }


        ScheduledTask3 timedAction = new ScheduledTask3(action, execTime, this.sequence.incrementAndGet());

        this.queue.add(timedAction);

        // Only the caller that moves the counter from 0 drains. Trace: A enqueues (0→1) and, while
        // running, B enqueues (1→2) and returns a handle. A then polls and runs B's task. Its poll
        // finds null, and addAndGet(-1) leaves 1, so it continues. The next null poll gives 1−1=0
        // and it breaks.
        if (this.wipCounter.getAndIncrement() == 0) {
            int counter = 1;


            do {
                ScheduledTask3 polledAction = this.queue.poll();
                if (polledAction == null) {
                    counter = this.wipCounter.addAndGet(-counter);
                    if (counter == 0) break;
                    continue;
                }
                // Cancelled tasks are still taken off the queue; they are just not run.
                if (!polledAction.cancelled)
                    polledAction.task.run();
            } while (true);

            // The drain has already run the task, so there is nothing left to cancel.
            return CompletionNotifier.COMPLETED;
        }

        // A caller that did not drain gets a handle wrapping CancelTask for its queued task.
        return Completables.fromRunnable(new CancelTask(this, timedAction));
    }


    @Override
    public StateListener2 scheduleImmediately(Runnable run) { return enqueue(run, now(TimeUnit.MILLISECONDS)); }

    @Override
    public StateListener2 scheduleDelayed(Runnable run, long delayTime, TimeUnit unit) {
        // The exec time is absolute milliseconds; for example, a now of 1000 and a delay of 2
        // seconds give 3000.
        long execTime = now(TimeUnit.MILLISECONDS) + unit.toMillis(delayTime);
        return enqueue(new DelayedTask2(run, this, execTime), execTime); }
}
