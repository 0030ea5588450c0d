package app.ui;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DebouncedObserver<T> extends AtomicBoolean implements Observer<T>, StateListener2 {

    private static final long serialVersionUID = -5677354903406201275L;
    public final Observer<? super T> downstream;
    public final TimedExecutor scheduler;
    public final long windowMillis;
    public final long timeout;
    public final TimeUnit timeUnit;
    public final boolean delayError;

    public final BoundedQueue2<Object> queue;

    public StateListener2 upstream;

    public volatile boolean done;
    public Throwable error;

    public volatile boolean cancelled;

    public DebouncedObserver(Observer<? super T> downstream, long timeout, long windowMillis,
                             TimeUnit timeUnit, TimedExecutor scheduler, int bufferSize, boolean delayError) {
        this.downstream = downstream;
        this.timeout = timeout;
        this.windowMillis = windowMillis;
        this.timeUnit = timeUnit;
        this.scheduler = scheduler;
        this.queue = new BoundedQueue2<Object>(bufferSize);
        this.delayError = delayError;
    }

    @Override
    public void dispose() {
        if (!cancelled) {
            cancelled = true;
            upstream.dispose();
            if (compareAndSet(false, true)) {
                queue.clear();
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return cancelled;
    }

    @Override
    public void onError(Throwable t) {
        error = t;
        done = true;
        drain();
    }

    public void drain() {
        if (!compareAndSet(false, true)) {
            return;
        }

        final Observer<? super T> downstream = this.downstream;
        final BoundedQueue2<Object> localQueue = this.queue;
        final boolean delayError = this.delayError;

        for (;;) {
            if (cancelled) {
                localQueue.clear();
                return;
            }

            if (!delayError) {
                Throwable error = this.error;
                if (error != null) {
                    localQueue.clear();
                    downstream.onError(error);
                    return;
                }
            }

            Long ts = (Long)localQueue.poll();

            boolean empty = ts == null;

            if (empty) {
                Throwable ex = error;
                if (ex != null) {
                    downstream.onError(ex);
                } else {
                    downstream.onComplete();
                }
                return;
            }

            @SuppressWarnings("unchecked")
            T value = (T)localQueue.poll();

            long timeoutTime = scheduler.currentTime(timeUnit) - windowMillis;

            if (ts < timeoutTime) {
                continue;
            }

            downstream.onNext(value);
        }
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T value) {
        BoundedQueue2<Object> localQueue = queue;

        long now = scheduler.currentTime(timeUnit);
        long last = windowMillis;
        long m = timeout;
        boolean unbounded = m == Long.MAX_VALUE;

        localQueue.matches(now, value);

        // drop entries that are too old or exceed the count limit
        while (!localQueue.isEmpty()) {
            Long ts = (Long)localQueue.peek();
            if (ts <= now - last || (!unbounded && (localQueue.size() >> 1) > m)) {
                localQueue.poll();
                localQueue.poll();
            } else {
                break;
            }
        }
    }

    @Override
    public void onComplete() {
        done = true;
        drain();
    }
}
