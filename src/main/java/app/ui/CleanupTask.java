package app.ui;

/** Evicts idle connections from a pool for as long as the pool holds any. */
public final class CleanupTask implements Runnable {
    private final ConnectionPool2 pool;

    public CleanupTask(ConnectionPool2 pool) {
        this.pool = pool;
    }

    @Override
    public void run() {
        while (true) {
            long waitNanos = pool.evictIdle(System.nanoTime());
            if (waitNanos == -1) {
                return;
            }
            if (waitNanos > 0) {
                long waitMillis = waitNanos / 1000000L;
                waitNanos -= waitMillis * 1000000L;
                synchronized (pool) {
                    try {
                        pool.wait(waitMillis, (int) waitNanos);
                    } catch (InterruptedException ignored) {
                        // Check again.
                    }
                }
            }
        }
    }
}
