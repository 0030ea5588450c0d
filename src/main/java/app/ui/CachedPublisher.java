package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class CachedPublisher<T> extends ChunkedList implements Subscriber2<T> {
    public static final ArrayDrainSubscription[] EMPTY = new ArrayDrainSubscription[0];
    public static final ArrayDrainSubscription[] TERMINATED = new ArrayDrainSubscription[0];
    public final AtomicReference<TimerListener> current = new AtomicReference<>();
    public boolean done;
    public volatile boolean connected;
    public final Flowable<? extends T> source;
    public final AtomicReference<ArrayDrainSubscription<T>[]> subscribers;

    public CachedPublisher(Flowable<? extends T> source, int capacity) {
        super(capacity);
        this.source = source;
        this.subscribers = new AtomicReference<>(EMPTY);
    }

    @Override
    public void onSubscribe(TimerListener d) {
        if (SubscriptionHelper.setOnce(this.current, d)) {
            d.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onNext(T t) {
        if (!this.done) {
            add(NotificationLite.next(t));
            for (ArrayDrainSubscription<T> rp : this.subscribers.get()) {
                rp.drain();
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (!this.done) {
            this.done = true;
            add(NotificationLite.error(t));
            SubscriptionHelper.cancel(this.current);
            for (ArrayDrainSubscription<T> rp : this.subscribers.getAndSet(TERMINATED)) {
                rp.drain();
            }
            return;
        }
        ErrorReporter2.report(t);
    }

    @Override
    public void onComplete() {
        if (!this.done) {
            this.done = true;
            add(NotificationLite.complete());
            SubscriptionHelper.cancel(this.current);
            for (ArrayDrainSubscription<T> rp : this.subscribers.getAndSet(TERMINATED)) {
                rp.drain();
            }
        }
    }

    public void addSubscriber(ArrayDrainSubscription<T> rp) {
        ArrayDrainSubscription<T>[] a;
        ArrayDrainSubscription<T>[] b;
        do {
            a = this.subscribers.get();
            if (a == TERMINATED) {
                return;
            }
            int n = a.length;
            b = new ArrayDrainSubscription[(n + 1)];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = rp;
        } while (!this.subscribers.compareAndSet(a, b));
    }

    public void removeSubscriber(ArrayDrainSubscription<T> rp) {
        ArrayDrainSubscription<T>[] a;
        ArrayDrainSubscription<T>[] b;
        do {
            a = this.subscribers.get();
            int n = a.length;
            if (n != 0) {
                int j = -1;
                int i = 0;
                while (true) {
                    if (i >= n) {
                        break;
                    } else if (a[i].equals(rp)) {
                        j = i;
                        break;
                    } else {
                        i++;
                    }
                }
                if (j >= 0) {
                    if (n == 1) {
                        return;
                    } else {
                        b = new ArrayDrainSubscription[(n - 1)];
                        System.arraycopy(a, 0, b, 0, j);
                        System.arraycopy(a, j + 1, b, j, (n - j) - 1);
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        } while (!this.subscribers.compareAndSet(a, b));
    }

    public void connect() {
        this.source.subscribe(this);
        this.connected = true;
    }
}
