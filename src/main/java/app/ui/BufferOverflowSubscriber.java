package app.ui;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Requests everything from the upstream and buffers up to bufferSize values for a slower
 * downstream; when full, applies the overflow strategy and runs the overflow action.
 */
public final class BufferOverflowSubscriber<T> extends AtomicInteger implements Subscriber2<T>, TimerListener {
    private static final long serialVersionUID = 3240706908776709697L;
    public final Subscriber2<? super T> downstream;
    public final ThrowingRunnable onOverflow;
    public final DelayUnit strategy;
    public final long bufferSize;
    public final AtomicLong requested = new AtomicLong();
    // Guarded by itself.
    public final Deque<T> deque = new ArrayDeque<>();
    public TimerListener upstream;
    public volatile boolean cancelled;
    public volatile boolean done;
    public Throwable error;

    public BufferOverflowSubscriber(Subscriber2<? super T> downstream, ThrowingRunnable onOverflow, DelayUnit strategy, long bufferSize) {
        this.downstream = downstream;
        this.onOverflow = onOverflow;
        this.strategy = strategy;
        this.bufferSize = bufferSize;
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
        if (this.done) {
            return;
        }
        boolean overflowed = false;
        boolean failed = false;
        Deque<T> dq = this.deque;
        synchronized (dq) {
            if (dq.size() == this.bufferSize) {
                switch (this.strategy) {
                    case DROP_LATEST:
                        dq.pollLast();
                        dq.offer(t);
                        overflowed = true;
                        break;
                    case DROP_OLDEST:
                        dq.poll();
                        dq.offer(t);
                        overflowed = true;
                        break;
                    default:
                        failed = true;
                        break;
                }
            } else {
                dq.offer(t);
            }
        }
        if (overflowed) {
            if (this.onOverflow != null) {
                try {
                    this.onOverflow.run();
                } catch (Throwable ex) {
                    ExceptionUtils.rethrowFatal(ex);
                    this.upstream.cancel();
                    onError(ex);
                }
            }
        } else if (failed) {
            this.upstream.cancel();
            onError(new ApplicationException());
        } else {
            drain();
        }
    }

    @Override
    public void onError(Throwable t) {
        if (this.done) {
            ErrorReporter2.report(t);
            return;
        }
        this.error = t;
        this.done = true;
        drain();
    }

    @Override
    public void onComplete() {
        this.done = true;
        drain();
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
        this.cancelled = true;
        this.upstream.cancel();
        if (getAndIncrement() == 0) {
            clear();
        }
    }

    private void clear() {
        synchronized (this.deque) {
            this.deque.clear();
        }
    }

    public void drain() {
        if (getAndIncrement() != 0) {
            return;
        }
        int missed = 1;
        Deque<T> dq = this.deque;
        Subscriber2<? super T> a = this.downstream;
        while (true) {
            long r = this.requested.get();
            long e = 0L;
            while (e != r) {
                if (this.cancelled) {
                    clear();
                    return;
                }
                boolean d = this.done;
                T v;
                synchronized (dq) {
                    v = dq.poll();
                }
                boolean empty = v == null;
                if (d && terminate(empty, a)) {
                    return;
                }
                if (empty) {
                    break;
                }
                a.onNext(v);
                e++;
            }
            if (e == r) {
                if (this.cancelled) {
                    clear();
                    return;
                }
                boolean d = this.done;
                boolean empty;
                synchronized (dq) {
                    empty = dq.isEmpty();
                }
                if (d && terminate(empty, a)) {
                    return;
                }
            }
            if (e != 0L && r != Long.MAX_VALUE) {
                this.requested.addAndGet(-e);
            }
            missed = addAndGet(-missed);
            if (missed == 0) {
                return;
            }
        }
    }

    /** Called once the upstream is done: signals the end when it is due. */
    private boolean terminate(boolean empty, Subscriber2<? super T> a) {
        Throwable ex = this.error;
        if (ex != null) {
            clear();
            a.onError(ex);
            return true;
        }
        if (empty) {
            a.onComplete();
            return true;
        }
        return false;
    }
}
