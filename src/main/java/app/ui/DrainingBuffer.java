package app.ui;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Splits the upstream into windows that close every timespan or after maxSize values, whichever
 * comes first. With restartTimerOnMaxSize a window closed by size restarts the timer.
 */
public final class DrainingBuffer<T> extends DrainingSubscriber<T, Object, Observable<T>> implements StateListener2 {
    public final long timespan;
    public final TimeUnit unit;
    public final TimedExecutor scheduler;
    public final int bufferSize;
    public final long maxSize;
    public final boolean restartTimerOnMaxSize;
    public final AbstractScheduler worker;
    public final AtomicReference<StateListener2> timer = new AtomicReference<>();
    public long count;
    // Counts the windows closed by size, so that a timer tick meant for an earlier window is ignored.
    public long producerIndex;
    public StateListener2 upstream;
    public ReplayProcessor<T> window;
    public volatile boolean terminated;

    public DrainingBuffer(Observer<? super Observable<T>> actual, long timespan, TimeUnit unit, TimedExecutor scheduler,
                          int bufferSize, long maxSize, boolean restartTimerOnMaxSize) {
        super(actual, new LockFreeQueue<>());
        this.timespan = timespan;
        this.unit = unit;
        this.scheduler = scheduler;
        this.bufferSize = bufferSize;
        this.maxSize = maxSize;
        this.restartTimerOnMaxSize = restartTimerOnMaxSize;
        this.worker = restartTimerOnMaxSize ? scheduler.newWorker() : null;
    }

    public static boolean isCancelled(DrainingBuffer<?> buffer) {
        return buffer.cancelled;
    }

    public static SimpleQueue<Object> queueOf(DrainingBuffer<?> buffer) {
        return buffer.queue;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        if (!DisposableHelper.validate(this.upstream, d)) {
            return;
        }
        this.upstream = d;
        Observer<? super Observable<T>> a = this.downstream;
        a.onSubscribe(this);
        if (this.cancelled) {
            return;
        }
        ReplayProcessor<T> w = ReplayProcessor.createWithCapacity(this.bufferSize);
        this.window = w;
        a.onNext(w);
        DelayedRunner tick = new DelayedRunner(this.producerIndex, this);
        StateListener2 task;
        if (this.restartTimerOnMaxSize) {
            task = this.worker.scheduleAtFixedRate(tick, this.timespan, this.timespan, this.unit);
        } else {
            task = this.scheduler.schedulePeriodic(tick, this.timespan, this.timespan, this.unit);
        }
        DisposableHelper.replace(this.timer, task);
    }

    @Override
    public void onNext(T t) {
        if (this.terminated) {
            return;
        }
        if (tryStart()) {
            ReplayProcessor<T> w = this.window;
            w.onNext(t);
            countValue(w);
            if (getStatusCode(-1) == 0) {
                return;
            }
        } else {
            this.queue.offer(NotificationLite.next(t));
            if (!enter()) {
                return;
            }
        }
        drainLoop();
    }

    /** Counts a value put into window w and starts a new window once maxSize is reached. */
    private ReplayProcessor<T> countValue(ReplayProcessor<T> w) {
        long c = this.count + 1;
        if (c < this.maxSize) {
            this.count = c;
            return w;
        }
        this.producerIndex++;
        this.count = 0;
        w.onComplete();
        ReplayProcessor<T> next = ReplayProcessor.createWithCapacity(this.bufferSize);
        this.window = next;
        this.downstream.onNext(next);
        if (this.restartTimerOnMaxSize) {
            StateListener2 current = this.timer.get();
            current.dispose();
            StateListener2 task = this.worker.scheduleAtFixedRate(new DelayedRunner(this.producerIndex, this),
                    this.timespan, this.timespan, this.unit);
            if (!this.timer.compareAndSet(current, task)) {
                task.dispose();
            }
        }
        return next;
    }

    @Override
    public void onError(Throwable t) {
        this.error = t;
        this.done = true;
        if (enter()) {
            drainLoop();
        }
        this.downstream.onError(t);
        disposeTimer();
    }

    @Override
    public void onComplete() {
        this.done = true;
        if (enter()) {
            drainLoop();
        }
        this.downstream.onComplete();
        disposeTimer();
    }

    @Override
    public void dispose() {
        this.cancelled = true;
    }

    @Override
    public boolean isDisposed2() {
        return this.cancelled;
    }

    public void disposeTimer() {
        DisposableHelper.dispose(this.timer);
        AbstractScheduler w = this.worker;
        if (w != null) {
            w.dispose();
        }
    }

    @SuppressWarnings("unchecked")
    public void drainLoop() {
        LockFreeQueue<Object> q = (LockFreeQueue<Object>) this.queue;
        Observer<? super Observable<T>> a = this.downstream;
        ReplayProcessor<T> w = this.window;
        int missed = 1;
        while (true) {
            while (true) {
                if (this.terminated) {
                    this.upstream.dispose();
                    q.clear();
                    disposeTimer();
                    return;
                }
                boolean d = this.done;
                Object o = q.poll();
                boolean empty = o == null;
                boolean isTick = o instanceof DelayedRunner;
                if (d && (empty || isTick)) {
                    this.window = null;
                    q.clear();
                    disposeTimer();
                    Throwable e = this.error;
                    if (e != null) {
                        w.onError(e);
                    } else {
                        w.onComplete();
                    }
                    return;
                }
                if (empty) {
                    break;
                }
                if (isTick) {
                    DelayedRunner tick = (DelayedRunner) o;
                    if (this.restartTimerOnMaxSize || this.producerIndex == tick.deadline) {
                        w.onComplete();
                        this.count = 0;
                        w = ReplayProcessor.createWithCapacity(this.bufferSize);
                        this.window = w;
                        a.onNext(w);
                    }
                    continue;
                }
                w.onNext(NotificationLite.<T>value(o));
                w = countValue(w);
            }
            missed = getStatusCode(-missed);
            if (missed == 0) {
                return;
            }
        }
    }
}
