package app.ui;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The pool of thread workers behind ConnectionPool: hands out idle workers first, takes released
 * ones back with an expiry time, and a background task shuts down those idle past the keep-alive.
 */
public final class TimedQueue implements Runnable {
    public final long keepAliveNanos;
    public final ConcurrentLinkedQueue<TimeoutExecutor> idleWorkers = new ConcurrentLinkedQueue<>();
    public final DisposableGroup tracker = new DisposableGroup();
    private final ScheduledExecutorService evictor;
    private final Future<?> evictorTask;

    public TimedQueue(long keepAlive, TimeUnit unit) {
        this.keepAliveNanos = unit != null ? unit.toNanos(keepAlive) : 0L;
        ScheduledExecutorService service = null;
        Future<?> task = null;
        if (unit != null) {
            service = Executors.newScheduledThreadPool(1, ConnectionPool.secondaryConfig);
            task = service.scheduleWithFixedDelay(this, this.keepAliveNanos, this.keepAliveNanos, TimeUnit.NANOSECONDS);
        }
        this.evictor = service;
        this.evictorTask = task;
    }

    @Override
    public void run() {
        evictExpired();
    }

    public TimeoutExecutor obtain() {
        if (this.tracker.isDisposed2()) {
            return ConnectionPool.sharedClient;
        }
        while (!this.idleWorkers.isEmpty()) {
            TimeoutExecutor worker = this.idleWorkers.poll();
            if (worker != null) {
                return worker;
            }
        }
        TimeoutExecutor worker = new TimeoutExecutor(ConnectionPool.primaryConfig);
        this.tracker.isPaused(worker);
        return worker;
    }

    public void enqueue(TimeoutExecutor worker) {
        worker.setTimeout(now() + this.keepAliveNanos);
        this.idleWorkers.offer(worker);
    }

    public void evictExpired() {
        if (this.idleWorkers.isEmpty()) {
            return;
        }
        long current = now();
        for (TimeoutExecutor worker : this.idleWorkers) {
            if (worker.getTimeout() > current) {
                // The queue is in release order, so the rest expire later.
                break;
            }
            if (this.idleWorkers.remove(worker)) {
                this.tracker.isDisposed(worker);
            }
        }
    }

    public long now() {
        return System.nanoTime();
    }

    public void close() {
        this.tracker.dispose();
        if (this.evictorTask != null) {
            this.evictorTask.cancel(true);
        }
        if (this.evictor != null) {
            this.evictor.shutdownNow();
        }
    }
}
