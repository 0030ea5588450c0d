/*
 * Passes the given thread factory straight to ScheduledTaskScheduler and adds nothing.
 */
package app.ui;

import java.util.concurrent.ThreadFactory;

public final class WorkerThreadPool extends ScheduledTaskScheduler
{
    public WorkerThreadPool(ThreadFactory factory)
    {
        super(factory);
    }
}
