package app.ui;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Splits the upstream into windows that close every timespan or after maxSize values, whichever
 * comes first; a window is only opened when the downstream has requested one.
 */
public final class WindowSizedSubscriber<T> extends BaseFlowSubscriber<T, Object, Flowable<T>> implements TimerListener {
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
    public TimerListener upstream;
    public UnicastProcessor<T> window;
    public volatile boolean terminated;

    public WindowSizedSubscriber(Subscriber2<? super Flowable<T>> actual, long timespan, TimeUnit unit, TimedExecutor scheduler,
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

    @Override
    public void onSubscribe(TimerListener s) {
        if (!SubscriptionHelper.validate(this.upstream, s)) {
            return;
        }
        this.upstream = s;
        Subscriber2<? super Flowable<T>> a = this.downstream;
        a.onSubscribe(this);
        if (this.finished) {
            return;
        }
        UnicastProcessor<T> w = UnicastProcessor.createWithCapacity(this.bufferSize);
        this.window = w;
        long r = requested();
        if (r == 0L) {
            this.finished = true;
            s.cancel();
            a.onError(new ApplicationException());
            return;
        }
        a.onNext(w);
        if (r != Long.MAX_VALUE) {
            reserve(1);
        }
        IndexedTick tick = new IndexedTick(this.producerIndex, this);
        StateListener2 task;
        if (this.restartTimerOnMaxSize) {
            task = this.worker.scheduleAtFixedRate(tick, this.timespan, this.timespan, this.unit);
        } else {
            task = this.scheduler.schedulePeriodic(tick, this.timespan, this.timespan, this.unit);
        }
        if (DisposableHelper.replace(this.timer, task)) {
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onNext(T t) {
        if (this.terminated) {
            return;
        }
        if (tryAcquire()) {
            UnicastProcessor<T> w = this.window;
            w.onNext(t);
            if (countValue(w) == null) {
                return;
            }
            if (requestFusion(-1) == 0) {
                return;
            }
        } else {
            this.queue.offer(NotificationLite.next(t));
            if (!isEmpty()) {
                return;
            }
        }
        drainLoop();
    }

    /**
     * Counts a value put into window w; at maxSize closes w and opens the next window. Returns the
     * current window, or null when the downstream had no request left for a new one.
     */
    private UnicastProcessor<T> countValue(UnicastProcessor<T> w) {
        long c = this.count + 1;
        if (c < this.maxSize) {
            this.count = c;
            return w;
        }
        this.producerIndex++;
        this.count = 0;
        w.onComplete();
        long r = requested();
        if (r == 0L) {
            this.window = null;
            this.upstream.cancel();
            this.downstream.onError(new ApplicationException());
            disposeTimer();
            return null;
        }
        UnicastProcessor<T> next = UnicastProcessor.createWithCapacity(this.bufferSize);
        this.window = next;
        this.downstream.onNext(next);
        if (r != Long.MAX_VALUE) {
            reserve(1);
        }
        if (this.restartTimerOnMaxSize) {
            StateListener2 current = this.timer.get();
            current.dispose();
            StateListener2 task = this.worker.scheduleAtFixedRate(new IndexedTick(this.producerIndex, this),
                    this.timespan, this.timespan, this.unit);
            DisposableHelper.replace(this.timer, task);
        }
        return next;
    }

    @Override
    public void onError(Throwable t) {
        this.error = t;
        this.done = true;
        if (isEmpty()) {
            drainLoop();
        }
        this.downstream.onError(t);
        disposeTimer();
    }

    @Override
    public void onComplete() {
        this.done = true;
        if (isEmpty()) {
            drainLoop();
        }
        this.downstream.onComplete();
        disposeTimer();
    }

    @Override
    public void cancel() {
        this.finished = true;
    }

    public void disposeTimer() {
        DisposableHelper.dispose(this.timer);
        AbstractScheduler w = this.worker;
        if (w != null) {
            w.dispose();
        }
    }

    public void drainLoop() {
        PollableQueue<Object> q = this.queue;
        Subscriber2<? super Flowable<T>> a = this.downstream;
        UnicastProcessor<T> w = this.window;
        int missed = 1;
        while (true) {
            while (true) {
                if (this.terminated) {
                    this.upstream.cancel();
                    q.clear();
                    disposeTimer();
                    return;
                }
                boolean d = this.done;
                Object o = q.poll();
                boolean empty = o == null;
                boolean isTick = o instanceof IndexedTick;
                if (d && (empty || isTick)) {
                    this.window = null;
                    q.clear();
                    Throwable e = this.error;
                    if (e != null) {
                        w.onError(e);
                    } else {
                        w.onComplete();
                    }
                    disposeTimer();
                    return;
                }
                if (empty) {
                    break;
                }
                if (isTick) {
                    IndexedTick tick = (IndexedTick) o;
                    if (this.restartTimerOnMaxSize || this.producerIndex == tick.index) {
                        w.onComplete();
                        this.count = 0;
                        w = UnicastProcessor.createWithCapacity(this.bufferSize);
                        long r = requested();
                        if (r == 0L) {
                            this.window = null;
                            q.clear();
                            this.upstream.cancel();
                            a.onError(new ApplicationException());
                            disposeTimer();
                            return;
                        }
                        this.window = w;
                        a.onNext(w);
                        if (r != Long.MAX_VALUE) {
                            reserve(1);
                        }
                    }
                    continue;
                }
                w.onNext(NotificationLite.<T>value(o));
                w = countValue(w);
                if (w == null) {
                    return;
                }
            }
            missed = requestFusion(-missed);
            if (missed == 0) {
                return;
            }
        }
    }

    /** A timer tick, tagged with the window count at the time it was scheduled. */
    static final class IndexedTick implements Runnable {
        final long index;
        final WindowSizedSubscriber<?> parent;

        IndexedTick(long index, WindowSizedSubscriber<?> parent) {
            this.index = index;
            this.parent = parent;
        }

        @Override
        public void run() {
            WindowSizedSubscriber<?> p = this.parent;
            if (!p.finished) {
                p.queue.offer(this);
            } else {
                p.terminated = true;
                p.disposeTimer();
            }
            if (p.isEmpty()) {
                p.drainLoop();
            }
        }
    }
}
