/*
 * Repeatedly asks the scheduler to evict idle entries at the current time and waits on its monitor
 * for the returned delay. A result of 0 loops straight away, and -1 ends the thread.
 */
package app.ui;

/**
 * Runnable that keeps running {@link ConnectionPool2} idle eviction until it reports -1.
 */
public class DelayedTaskRunner implements Runnable {
    public final ConnectionPool2 scheduler;

    public DelayedTaskRunner(ConnectionPool2 scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        while (true) {
            long waitNanos = scheduler.evictIdle(System.nanoTime());
            if (waitNanos == -1) return;
            if (waitNanos > 0) {
                // Splits the delay for Object.wait, e.g. 2,500,000 ns becomes 2 ms plus 500,000
                // ns.
                long ms = waitNanos / 1000000L;
                waitNanos -= (ms * 1000000L);
                synchronized (scheduler) {
                    try {
                        scheduler.wait(ms, (int) waitNanos);
                    } catch (InterruptedException ignored) {
                    }
                }
            }
        }
    }
}
