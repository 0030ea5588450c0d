package app.ui;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/** Hands the signals of an observable over to a scheduler's worker, which delivers them in order. */
public final class ObserveOnSubscriber<T> extends AtomicInteger implements Observer<T>, StateListener2, Runnable {

    final Observer<? super T> downstream;
    final SchedulerWorker worker;
    final boolean delayError;
    final int bufferSize;
    final Queue<T> queue = new ConcurrentLinkedQueue<>();

    StateListener2 upstream;
    Throwable error;
    volatile boolean done;
    volatile boolean disposed;

    public ObserveOnSubscriber(Observer<? super T> downstream, SchedulerWorker worker, boolean delayError, int bufferSize) {
        this.downstream = downstream;
        this.worker = worker;
        this.delayError = delayError;
        this.bufferSize = bufferSize;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        queue.offer(t);
        schedule();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            ErrorReporter2.report(t);
            return;
        }
        error = t;
        done = true;
        schedule();
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        schedule();
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            upstream.dispose();
            worker.dispose();
            if (getAndIncrement() == 0) {
                queue.clear();
            }
        }
    }

    @Override
    public boolean isDisposed2() {
        return disposed;
    }

    void schedule() {
        if (getAndIncrement() == 0) {
            worker.scheduleImmediately(this);
        }
    }

    @Override
    public void run() {
        int missed = 1;
        for (;;) {
            if (checkTerminated(done, queue.isEmpty())) {
                return;
            }
            for (;;) {
                boolean d = done;
                T v = queue.poll();
                boolean empty = v == null;
                if (checkTerminated(d, empty)) {
                    return;
                }
                if (empty) {
                    break;
                }
                downstream.onNext(v);
            }
            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    boolean checkTerminated(boolean d, boolean empty) {
        if (disposed) {
            queue.clear();
            return true;
        }
        if (d) {
            Throwable e = error;
            if (delayError) {
                if (empty) {
                    disposed = true;
                    if (e != null) {
                        downstream.onError(e);
                    } else {
                        downstream.onComplete();
                    }
                    worker.dispose();
                    return true;
                }
            } else {
                if (e != null) {
                    disposed = true;
                    queue.clear();
                    downstream.onError(e);
                    worker.dispose();
                    return true;
                } else if (empty) {
                    disposed = true;
                    downstream.onComplete();
                    worker.dispose();
                    return true;
                }
            }
        }
        return false;
    }
}
