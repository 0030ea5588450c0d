/*
 * Keeps only the latest non-null item it receives and, on completion, delivers that single item,
 * or plain completion, to each subscriber, including ones that subscribe later. Subscribers sit in
 * an array held by an AtomicReference, which add and remove replace copy-on-write. Swapping in the
 * TERMINATED sentinel marks the end, and only then are value and error exposed. A null item, or a
 * null error, becomes a NullPointerException.
 */
package app.ui;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public final class ValueSubject3<T> extends ResultPublisher<T> {
    /**
     * EMPTY_OBSERVERS and TERMINATED are both empty arrays but distinct objects; every check
     * compares them by reference, so they must stay separate instances.
     */
    public static final CancellableSubscriber[] EMPTY_OBSERVERS = new CancellableSubscriber[0];
    public static final CancellableSubscriber[] TERMINATED = new CancellableSubscriber[0];
    public final AtomicReference<CancellableSubscriber<T>[]> observers = new AtomicReference<>(EMPTY_OBSERVERS);
    /**
     * Written by onNext before termination; getValue exposes it only once observers is TERMINATED.
     */
    public T value;
    public Throwable error;
    public static <T> ValueSubject3<T> create() {
        return new ValueSubject3<T>();
    }
    /**
     * Without a value, slot 0 is set to null if it exists. With a value, the array grows to length
     * 1 if it is empty, the value goes into slot 0, and slot 1 is set to null; a length-3 array
     * becomes [v, null, old third element].
     */
    public T[] fillArray(T[] array) {
        T item = getValue();
        if (item == null) {
            if (array.length != 0) {
                array[0] = null;
            }
            return array;
        }
        if (array.length == 0) {
            array = Arrays.copyOf(array, 1);
        }
        array[0] = item;
        if (array.length != 1) {
            array[1] = null;
        }
        return array;
    }
    @Override
    public void onSubscribe(TimerListener s) {
        // Once the subject has ended it cancels any new upstream; otherwise it requests without
        // bound.
        if (observers.get() == TERMINATED) {
            s.cancel();
        } else {
            s.request(Long.MAX_VALUE);
        }
    }
    public Object[] toArray() {
        T item = getValue();
        if (item != null) {
            return new Object[]{item};
        }
        return new Object[0];
    }
    @Override
    public boolean isTerminated() {
        // Checks the length of the current subscriber array.
        return observers.get().length != 0;
    }
    @Override
    protected void subscribeActual(Subscriber2<? super T> observer) {
        CancellableSubscriber<T> ms = new CancellableSubscriber<T>(observer, this);
        observer.onSubscribe(ms);
        // onSubscribe runs first so the subscriber can cancel before being added; if it did, it is
        // removed right away. add fails only after termination, and in that case the else branch
        // replays the final outcome directly.
        if (add(ms)) {
            if (ms.isCancelled()) {
                remove(ms);
            }
        } else {
            // The error is checked before the value, because failWithNull and onError clear value
            // whenever they set error.
            Throwable ex = error;
            if (ex != null) {
                observer.onError(ex);
            } else {
                T v = value;
                if (v != null) {
                    ms.complete(v);
                } else {
                    ms.onComplete();
                }
            }
        }
    }
    /**
     * Returns null before termination, even if an item has already been stored.
     */
    public T getValue() {
        if (observers.get() == TERMINATED) {
            return value;
        }
        return null;
    }
    @Override
    public boolean isCancelled() {
        // True only after termination with an error.
        return observers.get() == TERMINATED && error != null;
    }
    public void failWithNull() {
        value = null;
        error = new NullPointerException(StringDecoder.decodeMixed("", (short) (SeedGenerator.seedInt() ^ 0xffffb186), (short) (SeedGenerator.seedInt() ^ 0xffffc35d)));
        // getAndSet returns the subscribers present at the moment of termination, so each is
        // signalled once and later add calls fail.
        for (CancellableSubscriber<T> s : observers.getAndSet(TERMINATED)) {
            s.onError(error);
        }
    }
    @Override
    public Throwable getError() {
        if (observers.get() == TERMINATED) {
            return error;
        }
        return null;
    }
    @Override
    public void onError(Throwable t) {
        if (t == null) {
            t = new NullPointerException(StringDecoder.decodeWide("", (short) (SeedGenerator2.nextInt() ^ 0x262d), (short) (SeedGenerator2.nextInt() ^ 0x14f2)));
        }
        // A second terminal signal goes to ErrorReporter2 instead of to subscribers.
        if (observers.get() == TERMINATED) {
            ErrorReporter2.report(t);
            return;
        }
        value = null;
        error = t;
        for (CancellableSubscriber<T> om : observers.getAndSet(TERMINATED)) {
            om.onError(t);
        }
    }
    @Override
    public boolean hasValue() {
        // True after termination without an error, even when no item ever arrived and value is
        // null.
        return observers.get() == TERMINATED && error == null;
    }
    /**
     * Builds an array one slot longer and retries with compareAndSet whenever another thread
     * replaced the reference in the meantime; returns false once TERMINATED.
     */
    public boolean add(CancellableSubscriber<T> value) {
        while (true) {
            CancellableSubscriber<T>[] array = observers.get();
            if (array == TERMINATED) {
                return false;
            }
            int len = array.length;
            CancellableSubscriber<T>[] next = new CancellableSubscriber[len + 1];
            System.arraycopy(array, 0, next, 0, len);
            next[len] = value;
            if (observers.compareAndSet(array, next)) {
                return true;
            }
        }
    }
    @Override
    public void onNext(T value) {
        if (observers.get() == TERMINATED) {
            return;
        }
        if (value == null) {
            failWithNull();
        } else {
            // Only the latest item is kept; earlier ones are overwritten and never emitted.
            this.value = value;
        }
    }
    /**
     * Removes the first entry that is the same object. A zero length covers both EMPTY_OBSERVERS
     * and TERMINATED, so removing after termination does nothing. Removing index 1 from [a, b, c]
     * copies a and then c into a two-slot array.
     */
    public void remove(CancellableSubscriber<T> value) {
        while (true) {
            CancellableSubscriber<T>[] array = observers.get();
            int len = array.length;
            if (len == 0) {
                return;
            }
            int index = -1;
            for (int i = 0; i < len; i++) {
                if (array[i] == value) {
                    index = i;
                    break;
                }
            }
            if (index < 0) {
                return;
            }
            CancellableSubscriber<T>[] next;
            // Removing the last subscriber restores the shared EMPTY_OBSERVERS instance instead of
            // creating a new empty array.
            if (len == 1) {
                next = EMPTY_OBSERVERS;
            } else {
                next = new CancellableSubscriber[len - 1];
                System.arraycopy(array, 0, next, 0, index);
                System.arraycopy(array, index + 1, next, index, len - index - 1);
            }
            if (observers.compareAndSet(array, next)) {
                return;
            }
        }
    }
    @Override
    public void onComplete() {
        if (observers.get() == TERMINATED) {
            return;
        }
        // value is read before the swap; each subscriber then gets complete(v) if an item arrived,
        // or onComplete otherwise.
        T v = value;
        CancellableSubscriber<T>[] array = observers.getAndSet(TERMINATED);
        if (v == null) {
            for (CancellableSubscriber<T> om : array) {
                om.onComplete();
            }
        } else {
            for (CancellableSubscriber<T> ms : array) {
                ms.complete(v);
            }
        }
    }
    public boolean hasValue4() {
        // True only after termination with a non-null stored item.
        return observers.get() == TERMINATED && value != null;
    }
}
