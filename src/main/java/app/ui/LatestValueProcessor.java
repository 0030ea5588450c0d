/*
 * Processor that keeps only the latest item and forwards every later item, error or completion to
 * all current subscribers. The value field holds either an item or a NotificationCodec terminal
 * marker, and setValue bumps version under the write lock; that version is passed with each
 * delivered value. The subscribers field is a copy-on-write array swapped with compareAndSet, and
 * TERMINATED_SUBSCRIPTIONS marks that onError or onComplete has run. Each new subscription gets
 * replayLatest, or only the terminal signal once terminated.
 */
package app.ui;

import java.lang.reflect.Array;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class LatestValueProcessor<T> extends ResultPublisher<T> {
    /**
     * Zero-length array passed to getValues by snapshot; getting this same instance back tells
     * snapshot that no item was stored.
     */
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    /**
     * Shared array for no subscribers; compared by identity, so it must stay a distinct instance
     * from TERMINATED_SUBSCRIPTIONS even though both have length zero.
     */
    public static final ReplaySubscription[] EMPTY_SUBSCRIPTIONS = new ReplaySubscription[0];
    /**
     * Sentinel for the terminated state: addSubscription refuses to add to it and
     * removeSubscription leaves it untouched.
     */
    public static final ReplaySubscription[] TERMINATED_SUBSCRIPTIONS = new ReplaySubscription[0];
    /**
     * Set by the first onError or onComplete; afterwards onNext drops items and onSubscribe
     * cancels incoming subscriptions.
     */
    public boolean done;
    /**
     * Incremented by each setValue under the write lock and passed to subscribers with each
     * delivered value.
     */
    public long version;
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    public final Lock readLock = this.lock.readLock();
    /**
     * Holds the latest item or a terminal marker; null until the first item unless a default was
     * given.
     */
    public final AtomicReference<Object> value = new AtomicReference();
    public final AtomicReference<ReplaySubscription<T>[]> subscribers = new AtomicReference(EMPTY_SUBSCRIPTIONS);
    public final Lock writeLock = this.lock.writeLock();

    public static <T> LatestValueProcessor<T> create() {
        return new LatestValueProcessor();
    }

    public static <T> LatestValueProcessor<T> createDefault(T defaultValue) {
        ObjectChecks.requireNonNull(defaultValue, StringDecoder.decodeShifted("", (short) (SeedGenerator2.nextInt() ^ 0x6ae1)));
        return new LatestValueProcessor(defaultValue);
    }

    public LatestValueProcessor() {
    }

    /**
     * Stores the non-null default as the initial value directly, bypassing setValue, so version
     * stays 0.
     */
    public LatestValueProcessor(T defaultValue) {
        this();
        this.value.lazySet(ObjectChecks.requireNonNull(defaultValue, StringDecoder.decodeKeyed("", (short) (RandomSource2.nextRandomInt() ^ 0x5d55))));
    }

    @Override
    public void onSubscribe(TimerListener s) {
        // Acting as a subscriber itself: after termination the incoming subscription is cancelled,
        // otherwise it requests without limit since only the latest item is kept.
        if (this.done) {
            s.cancel();
        } else {
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> s) {
        ReplaySubscription<T> rs = new ReplaySubscription(s, this);
        s.onSubscribe(rs);
        if (addSubscription(rs)) {
            // A subscriber that cancelled inside onSubscribe is found cancelled here, and its
            // just-added entry is removed instead of replayed.
            if (rs.cancelled) {
                removeSubscription(rs);
            } else {
                rs.replayLatest();
            }
        } else {
            // Adding fails only after terminate swapped in the sentinel; the stored value is then
            // read as a completion marker, and anything else is treated as an error.
            Object o = this.value.get();
            if (NotificationCodec.isComplete(o)) {
                s.onComplete();
            } else {
                s.onError(NotificationCodec.getError(o));
            }
        }
    }

    /**
     * Copy-on-write append that retries until compareAndSet sees no change by another thread;
     * returns false once terminated. Example: with 2 subscribers, b has length 3 and rs goes at
     * index 2.
     */
    public boolean addSubscription(ReplaySubscription<T> rs) {
        ReplaySubscription<T>[] a;
        ReplaySubscription<T>[] b;
        do {
            a = this.subscribers.get();
            if (a == TERMINATED_SUBSCRIPTIONS) {
                return false;
            }
            int len = a.length;
            b = new ReplaySubscription[(len + 1)];
            System.arraycopy(a, 0, b, 0, len);
            b[len] = rs;
        } while (!this.subscribers.compareAndSet(a, b));
        return true;
    }

    /**
     * Copy-on-write removal by identity, retried on compareAndSet failure; does nothing when
     * terminated, empty or rs is absent. Example: removing index 1 from length 4 copies a[0], then
     * a[2] and a[3], into a length-3 array.
     */
    public void removeSubscription(ReplaySubscription<T> rs) {
        ReplaySubscription<T>[] a;
        ReplaySubscription<T>[] b;
        do {
            a = this.subscribers.get();
            if (a != TERMINATED_SUBSCRIPTIONS) {
                if (a == EMPTY_SUBSCRIPTIONS) {
                    return;
                }
                int j = -1;
                int len = a.length;
                for (int i = 0; i < len; i++) {
                    if (a[i] == rs) {
                        j = i;
                        break;
                    }
                }
                if (j < 0) {
                    return;
                }
                if (len == 1) {
                    // Removing the sole entry reuses EMPTY_SUBSCRIPTIONS so identity checks
                    // against that constant keep working.
                    b = EMPTY_SUBSCRIPTIONS;
                } else {
                    b = new ReplaySubscription[(len - 1)];
                    System.arraycopy(a, 0, b, 0, j);
                    System.arraycopy(a, j + 1, b, j, (len - j) - 1);
                }
            } else {
                return;
            }
        } while (!this.subscribers.compareAndSet(a, b));
    }

    public int numberOfSubscribers() {
        // Gives 0 both before any subscriber and after termination, since both sentinels have
        // length zero.
        return this.subscribers.get().length;
    }

    @Override
    public boolean isTerminated() {
        return this.subscribers.get().length != 0;
    }

    @Override
    public boolean hasValue() {
        return NotificationCodec.isComplete(this.value.get());
    }

    @Override
    public boolean isCancelled() {
        return NotificationCodec.isError(this.value.get());
    }

    public T getValue() {
        Object o = this.value.get();
        // Terminal markers yield null rather than an item.
        if (NotificationCodec.isComplete(o) || NotificationCodec.isError(o)) {
            return null;
        }
        return NotificationCodec.getValue(o);
    }

    public boolean hasValue3() {
        Object o = this.value.get();
        // True only when an actual item, not null or a terminal marker, is stored.
        return (o == null || NotificationCodec.isComplete(o) || NotificationCodec.isError(o)) ? false : true;
    }

    @Override
    public Throwable getError() {
        Object o = this.value.get();
        if (NotificationCodec.isError(o)) {
            return NotificationCodec.getError(o);
        }
        return null;
    }

    /**
     * Fills the caller's array with the item or allocates one. Example: a length-3 array with an
     * item stored gets [0] set to the item and [1] set to null; a length-0 array is replaced by a
     * new length-1 array of the same component type.
     */
    public T[] getValues(T[] array) {
        Object o = this.value.get();
        if (o == null || NotificationCodec.isComplete(o) || NotificationCodec.isError(o)) {
            if (array.length != 0) {
                array[0] = null;
            }
            return array;
        }
        T v = NotificationCodec.getValue(o);
        if (array.length != 0) {
            array[0] = v;
            if (array.length != 1) {
                array[1] = null;
            }
        } else {
            array = (T[]) (Object[]) Array.newInstance(array.getClass().getComponentType(), 1);
            array[0] = v;
        }
        return array;
    }

    public Object[] snapshot() {
        T[] a = getValues((T[]) EMPTY_OBJECTS);
        // The shared constant coming back means no item, so a fresh empty array is returned
        // instead of exposing EMPTY_OBJECTS.
        return a == EMPTY_OBJECTS ? new Object[0] : a;
    }

    @Override
    public void onNext(T t) {
        // A null item becomes a NullPointerException routed through onError, which terminates the
        // processor.
        if (t == null) {
            short key = (short) (SeedGenerator2.nextInt() ^ 0x50c8);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                chars[count] = mapper.fromValue(key + count + mapper.toValue(codePoint));
                count++;
            }
            String message = new String(chars, 0, count);
            onError(new NullPointerException(message));
        } else if (!this.done) {
            Object next = NotificationCodec.next(t);
            // The value is stored before delivery, so the version each subscriber receives matches
            // the stored value.
            setValue(next);
            for (ReplaySubscription<T> rs : this.subscribers.get()) {
                rs.onNextValue(next, this.version);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        // A null error is replaced by a NullPointerException so subscribers never receive null.
        if (t == null) {
            t = new NullPointerException(StringDecoder.decodeOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffe0b2)));
        }
        // A second terminal signal is not delivered to subscribers; it goes to ErrorReporter2.
        if (this.done) {
            ErrorReporter2.report(t);
        } else {
            this.done = true;
            Object error = NotificationCodec.error(t);
            // terminate returns the subscribers registered at that moment, and each receives the
            // error marker once.
            for (ReplaySubscription<T> rs : terminate(error)) {
                rs.onNextValue(error, this.version);
            }
        }
    }

    @Override
    public void onComplete() {
        // Repeat completions are ignored silently, unlike repeat errors.
        if (!this.done) {
            this.done = true;
            Object complete = NotificationCodec.complete();
            for (ReplaySubscription<T> rs : terminate(complete)) {
                rs.onNextValue(complete, this.version);
            }
        }
    }

    // Swaps in the terminated array once and stores the terminal value
    public ReplaySubscription<T>[] terminate(Object terminalValue) {
        // getAndSet lets only one caller see the live array; a racing second call gets the
        // sentinel back, skips setValue and iterates an empty array.
        ReplaySubscription<T>[] a = this.subscribers.get();
        if (a != TERMINATED_SUBSCRIPTIONS) {
            a = this.subscribers.getAndSet(TERMINATED_SUBSCRIPTIONS);
            if (a != TERMINATED_SUBSCRIPTIONS) {
                setValue(terminalValue);
            }
        }
        return a;
    }

    public void setValue(Object value) {
        Lock writeLock = this.writeLock;
        // The write lock makes the version bump and the store a single step for any holder of
        // readLock.
        writeLock.lock();
        this.version++;
        this.value.lazySet(value);
        writeLock.unlock();
    }
}
