/*
 * Multicasts values to subscribers kept in a copy-on-write array inside an AtomicReference. add
 * and remove retry a compareAndSet until no other thread has changed the array. Termination swaps
 * in the TERMINATED sentinel, so subscribers arriving later receive the stored error or a
 * completion at once. onError and onComplete deliver to the array captured by getAndSet, so each
 * subscriber gets exactly one terminal signal.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class PublishSubject5<T> extends ResultPublisher<T> {
    /**
     * Both sentinels are empty but are separate objects, and they are always compared by identity.
     */
    public static final ObserverSubscription[] TERMINATED = new ObserverSubscription[0];
    public static final ObserverSubscription[] EMPTY = new ObserverSubscription[0];
    public final AtomicReference<ObserverSubscription<T>[]> subscribers;
    public Throwable error;

    public static <T> PublishSubject5<T> create() {
        return new PublishSubject5<>();
    }

    public PublishSubject5() {
        this.subscribers = new AtomicReference<>(EMPTY);
    }

    @Override
    public void onSubscribe(TimerListener subscription) {
        if (this.subscribers.get() == TERMINATED) {
            subscription.cancel();
        } else {
            // Upstream is asked for an unlimited amount unless this subject has already
            // terminated.
            subscription.request(Long.MAX_VALUE);
        }
    }

    @Override
    public boolean isTerminated() {
        // Both sentinels have length zero, so this returns true only while at least one subscriber
        // is registered.
        return this.subscribers.get().length != 0;
    }

    @Override
    public void subscribeActual(Subscriber2<? super T> observer) {
        ObserverSubscription<T> ps = new ObserverSubscription<T>(observer, this);
        observer.onSubscribe(ps);
        // A subscriber that cancels during onSubscribe is still added, so it is removed right
        // away. A failed add means termination, and the terminal signal is replayed.
        if (add(ps)) {
            if (ps.isCancelled()) {
                remove(ps);
            }
        } else {
            Throwable ex = this.error;
            if (ex != null) {
                observer.onError(ex);
            } else {
                observer.onComplete();
            }
        }
    }

    @Override
    public boolean isCancelled() {
        // This is true only after termination with an error.
        return this.subscribers.get() == TERMINATED && this.error != null;
    }

    @Override
    public Throwable getError() {
        return this.subscribers.get() == TERMINATED ? this.error : null;
    }

    public void remove(ObserverSubscription<T> ps) {
        ObserverSubscription<T>[] a;
        ObserverSubscription<T>[] b;
        do {
            a = this.subscribers.get();
            // Nothing can be removed from a terminated or empty subject.
            if (a == TERMINATED || a == EMPTY) {
                return;
            }
            int n = a.length;
            int j = -1;
            for (int i = 0; i < n; i++) {
                if (a[i] == ps) {
                    j = i;
                    break;
                }
            }
            if (j < 0) {
                return;
            }
            if (n == 1) {
                b = EMPTY;
            } else {
                // Example: with n 4 and j 1, a[0] is copied, then a[2] and a[3] shift into slots 1
                // and 2.
                ObserverSubscription<T>[] c = new ObserverSubscription[n - 1];
                System.arraycopy(a, 0, c, 0, j);
                System.arraycopy(a, j + 1, c, j, n - j - 1);
                b = c;
            }
        } while (!this.subscribers.compareAndSet(a, b));
    }

    @Override
    public void onError(Throwable t) {
        if (this.subscribers.get() == TERMINATED) {
            ErrorReporter2.report(t);
            return;
        }
        if (t == null) {
            // A null error is replaced by a NullPointerException, so subscribers always receive a
            // non-null throwable.
            t = new NullPointerException(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xFFFF9D36)));
        }
        // error is written before TERMINATED is swapped in, so a subscriber whose add fails sees
        // the error.
        this.error = t;
        for (ObserverSubscription<T> ps : this.subscribers.getAndSet(TERMINATED)) {
            ps.emitError(t);
        }
    }

    @Override
    public boolean hasValue() {
        // This is true only after a normal completion.
        return this.subscribers.get() == TERMINATED && this.error == null;
    }

    public boolean add(ObserverSubscription<T> ps) {
        ObserverSubscription<T>[] a;
        ObserverSubscription<T>[] b;
        do {
            a = this.subscribers.get();
            if (a == TERMINATED) {
                return false;
            }
            int n = a.length;
            // Each add builds a new array one element longer and never changes the old one, which
            // readers may still be iterating.
            b = new ObserverSubscription[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = ps;
        } while (!this.subscribers.compareAndSet(a, b));
        return true;
    }

    @Override
    public void onNext(T t) {
        if (this.subscribers.get() == TERMINATED) {
            return;
        }
        if (t == null) {
            onError(new NullPointerException(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x3BF7))));
            return;
        }
        // The loop runs over the current snapshot, so a subscriber added during delivery misses
        // this value.
        for (ObserverSubscription<T> ps : this.subscribers.get()) {
            ps.emitValue(t);
        }
    }

    @Override
    public void onComplete() {
        if (this.subscribers.get() == TERMINATED) {
            return;
        }
        for (ObserverSubscription<T> ps : this.subscribers.getAndSet(TERMINATED)) {
            ps.emitComplete();
        }
    }
}
