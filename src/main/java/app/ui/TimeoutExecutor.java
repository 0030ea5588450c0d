/*
 * A scheduler built from a ThreadFactory that also carries a timeout value, which is zero until
 * setTimeout is called; this class never reads it itself.
 */
package app.ui;

import java.util.concurrent.ThreadFactory;

public final class TimeoutExecutor extends ScheduledTaskScheduler {

    private long timeout = 0;

    public TimeoutExecutor(ThreadFactory threadFactory) {
        super(threadFactory);
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public long getTimeout() {
        return this.timeout;
    }
}
