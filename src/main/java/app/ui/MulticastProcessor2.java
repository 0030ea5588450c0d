package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Forwards upstream events to the downstream and passes every registered inner
 * subscriber to the downstream after each of them.
 *
 * @param <T> the value type
 */
public final class MulticastProcessor2<T> implements Observer<T>, StateListener2 {
    public final AtomicReference<SingleValueSubscription[]> subscribers;
    public final AtomicBoolean cancelled;
    public final Subscriber3<T> downstream;

    public static final SingleValueSubscription[] EMPTY = new SingleValueSubscription[0];

    public static final SingleValueSubscription[] TERMINATED = new SingleValueSubscription[0];

    public volatile StateListener2 upstream;

    public boolean done;

    public MulticastProcessor2(Subscriber3<T> downstream) {
        this.downstream = downstream;
        this.subscribers = new AtomicReference<SingleValueSubscription[]>(EMPTY);
        this.cancelled = new AtomicBoolean();
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        if (DisposableHelper.validate(upstream, d)) {
            upstream = d;
            drainSubscribers();
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        downstream.onNext(t);
        drainSubscribers();
    }

    @Override
    public void onError(Throwable e) {
        if (done) {
            ErrorReporter2.report(e);
            return;
        }
        done = true;
        downstream.onError(e);
        terminateSubscribers();
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }

        done = true;
        downstream.complete();
        terminateSubscribers();
    }

    /**
     * Atomically adds the inner subscriber to the subscribers copy-on-write array
     * if the main subscriber hasn't terminated yet.
     * @param inner the wrapped subscriber, not null (not verified)
     * @return true if successful, false if the main subscriber terminated
     */
    public boolean addSubscriber(SingleValueSubscription<T> inner) {
        for (;;) {
            SingleValueSubscription[] a = subscribers.get();
            if (a == TERMINATED) {
                return false;
            }

            int n = a.length;
            @SuppressWarnings("unchecked")
            SingleValueSubscription[] b = new SingleValueSubscription[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = inner;

            if (subscribers.compareAndSet(a, b)) {
                return true;
            }
        }
    }

    /**
     * Atomically removes the inner subscriber from the subscribers or is a no-op
     * if it is not among them.
     * @param inner the wrapped subscriber, not null (not verified)
     */
    @SuppressWarnings("unchecked")
    public void removeSubscriber(SingleValueSubscription<T> inner) {
        for (;;) {
            SingleValueSubscription[] a = subscribers.get();
            if (a == TERMINATED || a == EMPTY) {
                return;
            }

            int j = -1;
            int n = a.length;

            for (int i = 0; i < n; i++) {
                if (a[i].equals(inner)) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }

            SingleValueSubscription[] b;

            if (n == 1) {
                b = EMPTY;
            } else {
                b = new SingleValueSubscription[n - 1];
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, n - j - 1);
            }
            if (subscribers.compareAndSet(a, b)) {
                return;
            }
        }
    }

    /**
     * Passes each current inner subscriber to the downstream.
     */
    public void drainSubscribers() {
        for (SingleValueSubscription inner : subscribers.get()) {
            downstream.onSubscribe(inner);
        }
    }

    /**
     * Marks the subscribers terminated and passes each former one to the downstream.
     */
    public void terminateSubscribers() {
        SingleValueSubscription[] subs = subscribers.getAndSet(TERMINATED);
        for (SingleValueSubscription inner : subs) {
            downstream.onSubscribe(inner);
        }
    }

    @Override
    public boolean isDisposed2() {
        return subscribers.get() == TERMINATED;
    }

    @Override
    public void dispose() {
        subscribers.set(TERMINATED);
        upstream.dispose();
    }

}
