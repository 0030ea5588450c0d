package app.ui;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Hands the downstream the signals of one upstream after another (the main source, then a
 * fallback) as a single subscription. Every signal is queued together with the subscription it
 * came from and one thread drains the queue, so signals of a replaced upstream are dropped and
 * outstanding requests carry over to the next one.
 */
public final class SerializedSubscriber2<T> implements TimerListener {

    /** Marks a queued request; the amount waits in missedRequested. */
    static final Object REQUEST = new Object();

    /** The upstream before the first real one arrives: requests and cancels go nowhere. */
    static final TimerListener INITIAL = new TimerListener() {
        @Override
        public void request(long n) {
        }

        @Override
        public void cancel() {
        }
    };

    public final Subscriber2<? super T> downstream;

    /** Pairs of (subscription, signal); offered and polled under its own lock. */
    public final ArrayDeque<Object> queue;

    public final AtomicInteger wip = new AtomicInteger();

    public final AtomicLong missedRequested = new AtomicLong();

    public long requested;

    public volatile TimerListener current;

    public StateListener2 resource;

    public volatile boolean cancelled;

    public SerializedSubscriber2(Subscriber2<? super T> downstream, StateListener2 resource, int capacity) {
        this.downstream = downstream;
        this.resource = resource;
        this.queue = new ArrayDeque<Object>(capacity * 2);
        this.current = INITIAL;
    }

    @Override
    public void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            SaturatingMath.add(missedRequested, n);
            offer(REQUEST, REQUEST);
            drain();
        }
    }

    @Override
    public void cancel() {
        if (!cancelled) {
            cancelled = true;
            dispose();
        }
    }

    public void dispose() {
        StateListener2 d = resource;
        resource = null;
        if (d != null) {
            d.dispose();
        }
    }

    public boolean setSubscription(TimerListener s) {
        if (cancelled) {
            if (s != null) {
                s.cancel();
            }
            return false;
        }
        if (s == null) {
            throw new NullPointerException();
        }
        offer(current, NotificationLite.subscription(s));
        drain();
        return true;
    }

    public boolean onNextSerialized(T value, TimerListener s) {
        if (cancelled) {
            return false;
        }
        offer(s, NotificationLite.next(value));
        drain();
        return true;
    }

    public void onErrorSerialized(Throwable error, TimerListener s) {
        if (cancelled) {
            ErrorReporter2.report(error);
            return;
        }
        offer(s, NotificationLite.error(error));
        drain();
    }

    public void onCompleteSerialized(TimerListener s) {
        offer(s, NotificationLite.complete());
        drain();
    }

    // The main and the fallback subscriber reach the four methods above under these names.

    public boolean tryStart(TimerListener s) {
        return setSubscription(s);
    }

    public boolean innerSubscribe(TimerListener s) {
        return setSubscription(s);
    }

    public boolean emitNext(T value, TimerListener s) {
        return onNextSerialized(value, s);
    }

    public boolean innerNext(T value, TimerListener s) {
        return onNextSerialized(value, s);
    }

    public void errorSerialized(Throwable error, TimerListener s) {
        onErrorSerialized(error, s);
    }

    public void innerError(Throwable error, TimerListener s) {
        onErrorSerialized(error, s);
    }

    public void completeSerialized(TimerListener s) {
        onCompleteSerialized(s);
    }

    public void innerComplete(TimerListener s) {
        onCompleteSerialized(s);
    }

    void offer(Object source, Object signal) {
        synchronized (queue) {
            queue.offer(source);
            queue.offer(signal);
        }
    }

    void drain() {
        if (wip.getAndIncrement() != 0) {
            return;
        }
        int missed = 1;
        Subscriber2<? super T> a = downstream;
        for (;;) {
            for (;;) {
                Object source;
                Object signal;
                synchronized (queue) {
                    source = queue.poll();
                    if (source == null) {
                        break;
                    }
                    signal = queue.poll();
                }
                if (source == REQUEST) {
                    long mr = missedRequested.getAndSet(0L);
                    if (mr != 0L) {
                        requested = SaturatingMath.addSaturated(requested, mr);
                        current.request(mr);
                    }
                } else if (source == current) {
                    if (NotificationLite.isSubscription(signal)) {
                        TimerListener next = NotificationLite.getSubscription(signal);
                        if (!cancelled) {
                            current = next;
                            long r = requested;
                            if (r != 0L) {
                                next.request(r);
                            }
                        } else {
                            next.cancel();
                        }
                    } else if (NotificationLite.isError(signal)) {
                        clearQueue();
                        dispose();
                        Throwable ex = NotificationLite.getError(signal);
                        if (!cancelled) {
                            cancelled = true;
                            a.onError(ex);
                        } else {
                            ErrorReporter2.report(ex);
                        }
                    } else if (NotificationLite.isComplete(signal)) {
                        clearQueue();
                        dispose();
                        if (!cancelled) {
                            cancelled = true;
                            a.onComplete();
                        }
                    } else {
                        long r = requested;
                        if (r != 0L) {
                            a.onNext(NotificationLite.<T>getValue(signal));
                            requested = r - 1;
                        }
                    }
                }
            }
            missed = wip.addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    void clearQueue() {
        synchronized (queue) {
            queue.clear();
        }
    }
}
