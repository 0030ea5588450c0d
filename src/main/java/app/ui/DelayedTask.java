/*
 * Keeps a task with its delay and unit. When asked for its resource, it schedules the task on the
 * given scheduler after that delay, wrapped in a FinallyRunnable with the parent observer, and
 * returns the scheduler's handle.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public class DelayedTask extends DisposableSlot {

        private final Runnable task;
        private final TimeUnit unit;

        private final long delay;

        public DelayedTask(Runnable task, long delay, TimeUnit unit) {
            this.task = task;
            this.delay = delay;
            this.unit = unit;
        }

        @Override
        protected StateListener2 createResource(AbstractScheduler scheduler, CompletionObserver parent) {
            return scheduler.scheduleDelayed(new FinallyRunnable(task, parent), delay, unit);
        }
    }
