/*
 * Runs scheduled runnables one at a time on an Executor. scheduleImmediately queues a task and
 * submits this worker only when wip moves from 0 to 1. run then drains the queue and uses wip to
 * detect work that arrived meanwhile. Delayed tasks go to a ScheduledExecutorService, or else to
 * the shared directExecutor's timer; they are tracked in disposables. The disposed flag is checked
 * at each step so that disposing stops the drain and empties the queue.
 */
package app.ui;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ExecutorWorker extends AbstractScheduler implements Runnable  {

    public final Executor executor;
    public final LockFreeQueue<Runnable> queue;
    public final DisposableGroup disposables;
    /**
     * Counts schedule requests and disposal not yet handled by a drain; while it is nonzero, a
     * drain is running or has been submitted.
     */
    public final AtomicInteger wip;
    public volatile boolean disposed;

    public ExecutorWorker(Executor executor) {
        this.wip = new AtomicInteger();
        this.disposables = new DisposableGroup();
        this.executor = executor;
        this.queue = new LockFreeQueue<>();
    }
    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            disposables.dispose();

            // The queue is cleared here only when no drain holds the counter. Otherwise the
            // running drain sees disposed and clears it, so the two never clear at the same time.
            if (wip.getAndIncrement() == 0) {
                queue.clear();
            }
        }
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
        run = ErrorReporter2.onSchedule(run);

        CancellableRunnable br = new CancellableRunnable(run);

        queue.offer(br);

        // Only the caller that moves wip from 0 submits the worker. Three quick calls take it 0,
        // 1, 2, 3, and only the first one calls execute.
        if (wip.getAndIncrement() == 0) {
            try {
                executor.execute(this);
            } catch (RejectedExecutionException ex) {
                disposed = true;
                queue.clear();
                ErrorReporter2.onError(ex);
                return ErrorDispatcher2.INSTANCE;
            }
        }

        return br;
    }
    @Override
    public StateListener2 scheduleDelayed(Runnable r, long delay, TimeUnit unit) {
        if (delay <= 0) {
            return scheduleImmediately(r);
        }

        if (disposed) {
            return ErrorDispatcher2.INSTANCE;
        }

        DisposableHolder2 timed = new DisposableHolder2();

        // mar wraps timed and is what the caller gets; timed receives br only after scheduling
        // succeeds.
        final DisposableHolder2 mar = new DisposableHolder2(timed);

        Runnable run = ErrorReporter2.onSchedule(r);

        DispatchRunnable bcr = new DispatchRunnable(this, mar, run);

        CancellableTask2 br = new CancellableTask2(bcr, disposables);

        disposables.isPaused(br);


        Executor ex = executor;
        // A scheduled executor handles the delay itself; any other executor gets its timing from
        // directExecutor, and the task still goes through br.
        if (ex instanceof ScheduledExecutorService) {
            try {
                Future<?> f = ((ScheduledExecutorService)ex).schedule((Callable) br, delay, unit);
                br.setFuture(f);
            } catch (RejectedExecutionException ex1) {
                disposed = true;
                ErrorReporter2.onError(ex1);
                return ErrorDispatcher2.INSTANCE;
            }
        } else {
            StateListener2 d = ExecutorServiceAdapter.directExecutor.schedule2(br, delay, unit);
            br.setFuture(new DisposableFuture(d));
        }

        timed.replace(br);

        return mar;
    }
    @Override
    public void run() {
        final LockFreeQueue<Runnable> queue = this.queue;

        // missed starts at 1 for the increment that started this drain. addAndGet(-missed) then
        // leaves the count of requests that arrived during the pass. For example, two arrivals
        // make wip 3; subtracting 1 leaves 2, so the loop runs again, and subtracting 2 then gives
        // 0 and ends it.
        int missed = 1;

        for (;;) {
            if (disposed) {
                queue.clear();
                return;
            }

            for (;;) {
                Runnable run = queue.poll();

                boolean empty = run == null;

                if (empty) {
                    if (disposed) {
                        queue.clear();
                        return;
                    }
                    break;
                }

                run.run();

                // Checked after every task, so a task that disposes the worker stops the drain
                // right away.
                if (disposed) {
                    queue.clear();
                    return;
                }
            }

            missed = wip.addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }
}
