package app.ui;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Opens a new window every timeskip (when the downstream has requested one) and closes each window
 * timespan after it opened.
 */
public final class WindowSkipSubscriber<T> extends BaseFlowSubscriber<T, Object, Flowable<T>> implements TimerListener, Runnable {
    public final long timespan;
    public final long timeskip;
    public final TimeUnit unit;
    public final AbstractScheduler worker;
    public final int bufferSize;
    public final List<UnicastProcessor<T>> windows = new LinkedList<>();
    public TimerListener upstream;
    public volatile boolean terminated;

    public WindowSkipSubscriber(Subscriber2<? super Flowable<T>> actual, long timespan, long timeskip, TimeUnit unit,
                                AbstractScheduler worker, int bufferSize) {
        super(actual, new LockFreeQueue<>());
        this.timespan = timespan;
        this.timeskip = timeskip;
        this.unit = unit;
        this.worker = worker;
        this.bufferSize = bufferSize;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (!SubscriptionHelper.validate(this.upstream, s)) {
            return;
        }
        this.upstream = s;
        this.downstream.onSubscribe(this);
        if (this.finished) {
            return;
        }
        long r = requested();
        if (r == 0L) {
            s.cancel();
            this.downstream.onError(new ApplicationException());
            return;
        }
        UnicastProcessor<T> w = UnicastProcessor.createWithCapacity(this.bufferSize);
        this.windows.add(w);
        this.downstream.onNext(w);
        if (r != Long.MAX_VALUE) {
            reserve(1);
        }
        this.worker.scheduleDelayed(new WindowClose<T>(this, w), this.timespan, this.unit);
        this.worker.scheduleAtFixedRate(this, this.timeskip, this.timeskip, this.unit);
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        if (tryAcquire()) {
            for (UnicastProcessor<T> w : this.windows) {
                w.onNext(t);
            }
            if (requestFusion(-1) == 0) {
                return;
            }
        } else {
            this.queue.offer(t);
            if (!isEmpty()) {
                return;
            }
        }
        drainLoop();
    }

    @Override
    public void onError(Throwable t) {
        this.error = t;
        this.done = true;
        if (isEmpty()) {
            drainLoop();
        }
        this.downstream.onError(t);
        this.worker.dispose();
    }

    @Override
    public void onComplete() {
        this.done = true;
        if (isEmpty()) {
            drainLoop();
        }
        this.downstream.onComplete();
        this.worker.dispose();
    }

    @Override
    public void cancel() {
        this.finished = true;
    }

    /** Window w has lived for timespan: queue its closing. */
    public void complete(UnicastProcessor<T> w) {
        this.queue.offer(new WindowWork<T>(w, false));
        if (isEmpty()) {
            drainLoop();
        }
    }

    /** Every timeskip: queue the opening of a new window. */
    @Override
    public void run() {
        WindowWork<T> open = new WindowWork<T>(UnicastProcessor.<T>createWithCapacity(this.bufferSize), true);
        if (!this.finished) {
            this.queue.offer(open);
        }
        if (isEmpty()) {
            drainLoop();
        }
    }

    @SuppressWarnings("unchecked")
    public void drainLoop() {
        PollableQueue<Object> q = this.queue;
        Subscriber2<? super Flowable<T>> a = this.downstream;
        List<UnicastProcessor<T>> ws = this.windows;
        int missed = 1;
        while (true) {
            while (true) {
                if (this.terminated) {
                    this.upstream.cancel();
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
                        for (UnicastProcessor<T> w : ws) {
                            w.onError(e);
                        }
                    } else {
                        for (UnicastProcessor<T> w : ws) {
                            w.onComplete();
                        }
                    }
                    ws.clear();
                    this.worker.dispose();
                    return;
                }
                if (empty) {
                    break;
                }
                if (isWork) {
                    WindowWork<T> work = (WindowWork<T>) v;
                    if (work.open) {
                        if (this.finished) {
                            continue;
                        }
                        long r = requested();
                        if (r == 0L) {
                            a.onError(new ApplicationException());
                            continue;
                        }
                        UnicastProcessor<T> w = UnicastProcessor.createWithCapacity(this.bufferSize);
                        ws.add(w);
                        a.onNext(w);
                        if (r != Long.MAX_VALUE) {
                            reserve(1);
                        }
                        this.worker.scheduleDelayed(new WindowClose<T>(this, w), this.timespan, this.unit);
                    } else {
                        ws.remove(work.window);
                        work.window.onComplete();
                        if (ws.isEmpty() && this.finished) {
                            this.terminated = true;
                        }
                    }
                } else {
                    for (UnicastProcessor<T> w : ws) {
                        w.onNext((T) v);
                    }
                }
            }
            missed = requestFusion(-missed);
            if (missed == 0) {
                return;
            }
        }
    }

    /** A queued request to open a window or to close the given one. */
    static final class WindowWork<T> {
        final UnicastProcessor<T> window;
        final boolean open;

        WindowWork(UnicastProcessor<T> window, boolean open) {
            this.window = window;
            this.open = open;
        }
    }

    /** Closes one window once its timespan is over. */
    static final class WindowClose<T> implements Runnable {
        final WindowSkipSubscriber<T> parent;
        final UnicastProcessor<T> window;

        WindowClose(WindowSkipSubscriber<T> parent, UnicastProcessor<T> window) {
            this.parent = parent;
            this.window = window;
        }

        @Override
        public void run() {
            this.parent.complete(this.window);
        }
    }
}
