package app.ui;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The one connection of a shared (published) flow: subscribes once to the source and hands every
 * value to all attached subscribers, at the pace of the slowest of them.
 */
public final class SubscriptionRelay<T> extends AtomicInteger implements Subscriber2<T>, StateListener2 {

    @SuppressWarnings("rawtypes")
    private static final BackpressureSubscription[] EMPTY = new BackpressureSubscription[0];
    @SuppressWarnings("rawtypes")
    private static final BackpressureSubscription[] TERMINATED = new BackpressureSubscription[0];

    final AtomicReference<SubscriptionRelay<T>> current;
    final int bufferSize;
    final AtomicReference<BackpressureSubscription<T>[]> subscribers;
    /** Set by the first connect so that only one call subscribes to the source. */
    final AtomicBoolean once = new AtomicBoolean();
    final AtomicReference<TimerListener> upstream = new AtomicReference<>();
    final Queue<T> queue = new ConcurrentLinkedQueue<>();

    volatile boolean done;
    Throwable error;
    int consumed;

    @SuppressWarnings("unchecked")
    public SubscriptionRelay(AtomicReference<SubscriptionRelay<T>> current, int bufferSize) {
        this.current = current;
        this.bufferSize = bufferSize;
        this.subscribers = new AtomicReference<>(EMPTY);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void dispose() {
        if (subscribers.get() != TERMINATED) {
            BackpressureSubscription<T>[] ps = subscribers.getAndSet(TERMINATED);
            if (ps != TERMINATED) {
                current.compareAndSet(this, null);
                SubscriptionHelper.cancel(upstream);
            }
        }
    }

    @Override
    public boolean isDisposed2() {
        return subscribers.get() == TERMINATED;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.setOnce(upstream, s)) {
            s.request(bufferSize);
        }
    }

    @Override
    public void onNext(T t) {
        if (!queue.offer(t)) {
            onError(new IllegalStateException());
            return;
        }
        drain();
    }

    @Override
    public void onError(Throwable e) {
        if (done) {
            ErrorReporter2.report(e);
            return;
        }
        error = e;
        done = true;
        drain();
    }

    @Override
    public void onComplete() {
        if (!done) {
            done = true;
            drain();
        }
    }

    boolean add(BackpressureSubscription<T> producer) {
        for (;;) {
            BackpressureSubscription<T>[] c = subscribers.get();
            if (c == TERMINATED) {
                return false;
            }
            int len = c.length;
            @SuppressWarnings("unchecked")
            BackpressureSubscription<T>[] u = new BackpressureSubscription[len + 1];
            System.arraycopy(c, 0, u, 0, len);
            u[len] = producer;
            if (subscribers.compareAndSet(c, u)) {
                return true;
            }
        }
    }

    @SuppressWarnings("unchecked")
    void remove(BackpressureSubscription<T> producer) {
        for (;;) {
            BackpressureSubscription<T>[] c = subscribers.get();
            int len = c.length;
            if (len == 0) {
                return;
            }
            int j = -1;
            for (int i = 0; i < len; i++) {
                if (c[i] == producer) {
                    j = i;
                    break;
                }
            }
            if (j < 0) {
                return;
            }
            BackpressureSubscription<T>[] u;
            if (len == 1) {
                u = EMPTY;
            } else {
                u = new BackpressureSubscription[len - 1];
                System.arraycopy(c, 0, u, 0, j);
                System.arraycopy(c, j + 1, u, j, len - j - 1);
            }
            if (subscribers.compareAndSet(c, u)) {
                return;
            }
        }
    }

    /** Reports whether the flow has ended and, if so, tells every subscriber; the queue must be empty. */
    @SuppressWarnings("unchecked")
    boolean checkTerminated(boolean isDone, boolean isEmpty) {
        if (isDone && isEmpty) {
            Throwable e = error;
            current.compareAndSet(this, null);
            BackpressureSubscription<T>[] ps = subscribers.getAndSet(TERMINATED);
            for (BackpressureSubscription<T> ip : ps) {
                if (e != null) {
                    ip.subscriber.onError(e);
                } else {
                    ip.subscriber.onComplete();
                }
            }
            return true;
        }
        return false;
    }

    void drain() {
        if (getAndIncrement() != 0) {
            return;
        }
        int missed = 1;
        for (;;) {
            if (isDisposed2()) {
                return;
            }
            BackpressureSubscription<T>[] ps = subscribers.get();
            if (checkTerminated(done, queue.isEmpty())) {
                return;
            }
            if (ps.length != 0) {
                long maxRequested = Long.MAX_VALUE;
                int active = 0;
                for (BackpressureSubscription<T> ip : ps) {
                    long r = ip.get();
                    if (r != Long.MIN_VALUE) {
                        maxRequested = Math.min(maxRequested, r);
                        active++;
                    }
                }
                if (active == 0) {
                    maxRequested = 0L;
                }
                long emitted = 0L;
                while (emitted != maxRequested) {
                    boolean d = done;
                    T v = queue.poll();
                    boolean empty = v == null;
                    if (checkTerminated(d, empty)) {
                        return;
                    }
                    if (empty) {
                        break;
                    }
                    for (BackpressureSubscription<T> ip : ps) {
                        if (ip.get() > 0L) {
                            ip.subscriber.onNext(v);
                            ip.addRequest(1L);
                        }
                    }
                    emitted++;
                    requestMore();
                }
                if (checkTerminated(done, queue.isEmpty())) {
                    return;
                }
            }
            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    /** Asks upstream for more once three quarters of the last batch were handed out. */
    private void requestMore() {
        int limit = bufferSize - (bufferSize >> 2);
        if (++consumed == limit) {
            consumed = 0;
            upstream.get().request(limit);
        }
    }
}
