/*
 * Caches the single result of a Publisher3 source and replays it to every observer. The first
 * subscribe call starts one subscription to the source. Observers that arrive before the result
 * join a copy-on-write array. On onSuccess or onError, the value or error is stored and the array
 * is swapped for TERMINATED, so later subscribers get the stored outcome directly.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class AsyncSubject2<T> extends Observable3<T> implements ResultObserver<T> {
    /**
     * EMPTY and TERMINATED are separate zero-length arrays told apart by identity. TERMINATED
     * means the outcome has been delivered, and add refuses to join it.
     */
    public static final CancellableSubscription2[] EMPTY = new CancellableSubscription2[0];
    public static final CancellableSubscription2[] TERMINATED = new CancellableSubscription2[0];
    /**
     * Counts subscribe calls. getAndIncrement returns 0 only to the first caller, so the source is
     * subscribed at most once.
     */
    public final AtomicInteger wip;
    public final Publisher3<? extends T> source;
    public final AtomicReference<CancellableSubscription2<T>[]> subscribers;
    public T value;
    public Throwable error;

    public AsyncSubject2(Publisher3<? extends T> source) {
        this.source = source;
        this.wip = new AtomicInteger();
        this.subscribers = new AtomicReference<CancellableSubscription2<T>[]>(EMPTY);
    }

    /**
     * The source's disposable is not kept, so the source cannot be cancelled from here.
     */
    @Override
    public void onSubscribe(StateListener2 d) {
    }

    @Override
    protected void subscribeActual(ResultObserver<? super T> observer) {
        CancellableSubscription2<T> as = new CancellableSubscription2<>(observer, this);
        observer.onSubscribe(as);
        // If the observer disposed itself inside onSubscribe, it is removed right after joining.
        // It still counts toward wip and can still trigger the source subscription.
        if (add(as)) {
            if (as.isDisposed2()) {
                remove(as);
            }
            if (this.wip.getAndIncrement() == 0) {
                this.source.subscribe(this);
            }
        } else if (this.error != null) {
            observer.onError(this.error);
        } else {
            observer.onSuccess(this.value);
        }
    }

    @Override
    public void onSuccess(T success) {
        this.value = success;
        // getAndSet takes the current observers and terminates in one atomic step, so each
        // observer gets at most one signal and any later add fails.
        for (CancellableSubscription2<T> as : this.subscribers.getAndSet(TERMINATED)) {
            if (!as.isDisposed2()) {
                as.downstream.onSuccess(success);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        this.error = t;
        for (CancellableSubscription2<T> as : this.subscribers.getAndSet(TERMINATED)) {
            if (!as.isDisposed2()) {
                as.downstream.onError(t);
            }
        }
    }

    /**
     * Compare-and-set loop that appends to a fresh copy of the array, retrying if another thread
     * changed the array in between; it returns false once the array is TERMINATED.
     */
    public boolean add(CancellableSubscription2<T> ps) {
        CancellableSubscription2<T>[] a;
        CancellableSubscription2<T>[] b;
        do {
            a = this.subscribers.get();
            if (a == TERMINATED) {
                return false;
            }
            int n = a.length;
            b = new CancellableSubscription2[(n + 1)];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = ps;
        } while (!this.subscribers.compareAndSet(a, b));
        return true;
    }

    /**
     * Removes the first entry identical to ps from a fresh copy, retrying on contention. It
     * returns without change when the array is empty (which includes TERMINATED) or ps is absent,
     * and goes back to EMPTY when the last entry is removed.
     */
    public void remove(CancellableSubscription2<T> ps) {
        CancellableSubscription2<T>[] a;
        CancellableSubscription2<T>[] b;
        do {
            a = this.subscribers.get();
            int n = a.length;
            if (n != 0) {
                int j = -1;
                int i = 0;
                while (true) {
                    if (i >= n) {
                        break;
                    } else if (a[i] == ps) {
                        j = i;
                        break;
                    } else {
                        i++;
                    }
                }
                if (j < 0) {
                    return;
                }
                if (n == 1) {
                    b = EMPTY;
                } else {
                    b = new CancellableSubscription2[(n - 1)];
                    System.arraycopy(a, 0, b, 0, j);
                    System.arraycopy(a, j + 1, b, j, (n - j) - 1);
                }
            } else {
                return;
            }
        } while (!this.subscribers.compareAndSet(a, b));
    }
}
