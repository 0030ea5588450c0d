package app.ui;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps the values of the last time span (at most count of them, stamped with their arrival time)
 * and emits them, as requested, once the upstream completes.
 */
public final class TimedBufferSubscriber4<T> extends AtomicInteger implements Subscriber2<T>, TimerListener {
    private static final long serialVersionUID = -5677354903406201275L;
    public final Subscriber2<? super T> downstream;
    public final long count;
    public final long time;
    public final TimeUnit unit;
    public final TimedExecutor scheduler;
    // Holds pairs: arrival time, then value.
    public final BoundedQueue2<Object> queue;
    public final boolean delayError;
    public final AtomicLong requested = new AtomicLong();
    public TimerListener upstream;
    public volatile boolean cancelled;
    public volatile boolean done;
    public Throwable error;

    public TimedBufferSubscriber4(Subscriber2<? super T> downstream, long count, long time, TimeUnit unit,
                                  TimedExecutor scheduler, int bufferSize, boolean delayError) {
        this.downstream = downstream;
        this.count = count;
        this.time = time;
        this.unit = unit;
        this.scheduler = scheduler;
        this.queue = new BoundedQueue2<>(bufferSize);
        this.delayError = delayError;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            this.downstream.onSubscribe(this);
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onNext(T t) {
        long now = this.scheduler.currentTime(this.unit);
        this.queue.matches(now, t);
        trim(now);
    }

    @Override
    public void onError(Throwable t) {
        if (this.delayError) {
            trim(this.scheduler.currentTime(this.unit));
        }
        this.error = t;
        this.done = true;
        drain();
    }

    @Override
    public void onComplete() {
        trim(this.scheduler.currentTime(this.unit));
        this.done = true;
        drain();
    }

    /** Drops the values older than the time span and those beyond the count. */
    private void trim(long now) {
        boolean unbounded = this.count == Long.MAX_VALUE;
        BoundedQueue2<Object> q = this.queue;
        while (!q.isEmpty()) {
            long stamp = (Long) q.peek();
            if (stamp < now - this.time || (!unbounded && (q.size() >> 1) > this.count)) {
                q.poll();
                q.poll();
            } else {
                break;
            }
        }
    }

    @Override
    public void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            SaturatingMath.addAtomicSaturated(this.requested, n);
            drain();
        }
    }

    @Override
    public void cancel() {
        if (!this.cancelled) {
            this.cancelled = true;
            this.upstream.cancel();
            if (getAndIncrement() == 0) {
                this.queue.clear();
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void drain() {
        if (getAndIncrement() != 0) {
            return;
        }
        int missed = 1;
        Subscriber2<? super T> a = this.downstream;
        BoundedQueue2<Object> q = this.queue;
        while (true) {
            if (this.done) {
                if (checkTerminated(q.isEmpty(), a)) {
                    return;
                }
                long r = this.requested.get();
                long e = 0L;
                while (true) {
                    boolean empty = q.peek() == null;
                    if (checkTerminated(empty, a)) {
                        return;
                    }
                    if (r == e) {
                        break;
                    }
                    q.poll();
                    a.onNext((T) q.poll());
                    e++;
                }
                if (e != 0L && r != Long.MAX_VALUE) {
                    this.requested.addAndGet(-e);
                }
            }
            missed = addAndGet(-missed);
            if (missed == 0) {
                return;
            }
        }
    }

    private boolean checkTerminated(boolean empty, Subscriber2<? super T> a) {
        if (this.cancelled) {
            this.queue.clear();
            return true;
        }
        Throwable e = this.error;
        if (this.delayError) {
            if (empty) {
                if (e != null) {
                    a.onError(e);
                } else {
                    a.onComplete();
                }
                return true;
            }
        } else if (e != null) {
            this.queue.clear();
            a.onError(e);
            return true;
        } else if (empty) {
            a.onComplete();
            return true;
        }
        return false;
    }
}
