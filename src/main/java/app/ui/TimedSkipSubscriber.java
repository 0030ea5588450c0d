package app.ui;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Opens a new window every timeskip and closes each window timespan after it opened, so windows
 * overlap (timeskip < timespan) or leave gaps (timeskip > timespan).
 */
public final class TimedSkipSubscriber<T> extends DrainingSubscriber<T, Object, Observable<T>>
        implements StateListener2, Runnable, ReplayDispatcher<T> {
    public final long timespan;
    public final long timeskip;
    public final TimeUnit unit;
    public final AbstractScheduler worker;
    public final int bufferSize;
    public final List<ReplayProcessor<T>> windows = new LinkedList<>();
    public StateListener2 upstream;
    public volatile boolean terminated;

    public TimedSkipSubscriber(Observer<? super Observable<T>> actual, long timespan, long timeskip, TimeUnit unit,
                               AbstractScheduler worker, int bufferSize) {
        super(actual, new LockFreeQueue<>());
        this.timespan = timespan;
        this.timeskip = timeskip;
        this.unit = unit;
        this.worker = worker;
        this.bufferSize = bufferSize;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        if (!DisposableHelper.validate(this.upstream, d)) {
            return;
        }
        this.upstream = d;
        this.downstream.onSubscribe(this);
        if (this.cancelled) {
            return;
        }
        ReplayProcessor<T> w = ReplayProcessor.createWithCapacity(this.bufferSize);
        this.windows.add(w);
        this.downstream.onNext(w);
        this.worker.scheduleDelayed(new CommandRunnable(this, w), this.timespan, this.unit);
        this.worker.scheduleAtFixedRate(this, this.timeskip, this.timeskip, this.unit);
    }

    @Override
    public void onNext(T t) {
        if (tryStart()) {
            for (ReplayProcessor<T> w : this.windows) {
                w.onNext(t);
            }
            if (getStatusCode(-1) == 0) {
                return;
            }
        } else {
            this.queue.offer(t);
            if (!enter()) {
                return;
            }
        }
        drainLoop();
    }

    @Override
    public void onError(Throwable t) {
        this.error = t;
        this.done = true;
        if (enter()) {
            drainLoop();
        }
        this.downstream.onError(t);
        this.worker.dispose();
    }

    @Override
    public void onComplete() {
        this.done = true;
        if (enter()) {
            drainLoop();
        }
        this.downstream.onComplete();
        this.worker.dispose();
    }

    @Override
    public void dispose() {
        this.cancelled = true;
    }

    @Override
    public boolean isDisposed2() {
        return this.cancelled;
    }

    /** Window w has lived for timespan: queue its closing. */
    @Override
    public void dispatch(ReplayProcessor<T> w) {
        this.queue.offer(new WindowWork<T>(w, false));
        if (enter()) {
            drainLoop();
        }
    }

    /** Every timeskip: queue the opening of a new window. */
    @Override
    public void run() {
        WindowWork<T> open = new WindowWork<T>(ReplayProcessor.createWithCapacity(this.bufferSize), true);
        if (!this.cancelled) {
            this.queue.offer(open);
        }
        if (enter()) {
            drainLoop();
        }
    }

    @SuppressWarnings("unchecked")
    public void drainLoop() {
        LockFreeQueue<Object> q = (LockFreeQueue<Object>) this.queue;
        Observer<? super Observable<T>> a = this.downstream;
        List<ReplayProcessor<T>> ws = this.windows;
        int missed = 1;
        while (true) {
            while (true) {
                if (this.terminated) {
                    this.upstream.dispose();
                    this.worker.dispose();
                    q.clear();
                    ws.clear();
                    return;
                }
                boolean d = this.done;
                Object v = q.poll();
                boolean empty = v == null;
                boolean isWork = v instanceof WindowWork;
                if (d && (empty || isWork)) {
                    q.clear();
                    Throwable e = this.error;
                    if (e != null) {
                        for (ReplayProcessor<T> w : ws) {
                            w.onError(e);
                        }
                    } else {
                        for (ReplayProcessor<T> w : ws) {
                            w.onComplete();
                        }
                    }
                    this.worker.dispose();
                    ws.clear();
                    return;
                }
                if (empty) {
                    break;
                }
                if (isWork) {
                    WindowWork<T> work = (WindowWork<T>) v;
                    if (work.open) {
                        if (this.cancelled) {
                            continue;
                        }
                        ReplayProcessor<T> w = ReplayProcessor.createWithCapacity(this.bufferSize);
                        ws.add(w);
                        a.onNext(w);
                        this.worker.scheduleDelayed(new CommandRunnable(this, w), this.timespan, this.unit);
                    } else {
                        ws.remove(work.window);
                        work.window.onComplete();
                        if (ws.isEmpty() && this.cancelled) {
                            this.terminated = true;
                        }
                    }
                } else {
                    for (ReplayProcessor<T> w : ws) {
                        w.onNext((T) v);
                    }
                }
            }
            missed = getStatusCode(-missed);
            if (missed == 0) {
                return;
            }
        }
    }

    /** A queued request to open a window or to close the given one. */
    static final class WindowWork<T> {
        final ReplayProcessor<T> window;
        final boolean open;

        WindowWork(ReplayProcessor<T> window, boolean open) {
            this.window = window;
            this.open = open;
        }
    }
}
