/*
 * Keeps the latest value pushed through onNext, passes each new one to current observers, and ends
 * in one terminal state, completion or error. The value field holds a single
 * NotificationLite-encoded item, a plain value or a terminal marker, while the observers array is
 * never changed in place: add and remove copy it and swap it with compareAndSet. setValue bumps
 * version with each store and each emission carries that version. onError and onComplete set done,
 * swap in TERMINATED so no one can join, and notify the observers that swap captured.
 */
package app.ui;

import java.lang.reflect.Array;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ValueSubject<T> extends ResultSingle<T> {

    public static final ReplayDisposable[] EMPTY_OBSERVERS = new ReplayDisposable[0];
    /**
     * Same length as EMPTY_OBSERVERS but a separate instance; every check uses ==, so only this
     * one means the subject has ended.
     */
    public static final ReplayDisposable[] TERMINATED = new ReplayDisposable[0];
    public final AtomicReference<ReplayDisposable<T>[]> observers;
    public final Lock readLock;
    public final ReadWriteLock rwLock;
    /**
     * Incremented on each setValue: 0 after just(x), 1 after one onNext, 2 once onComplete
     * follows.
     */
    public long version;
    private static final Object[] EMPTY_ARRAY = new Object[0];
    public final AtomicReference<Object> value;
    /**
     * Set by the first onError or onComplete; afterwards onNext with a value is ignored, a second
     * onComplete returns at once, and a further error goes to ErrorReporter2.
     */
    public boolean done;
    public final Lock writeLock;

    public ValueSubject() {
        this.rwLock = new ReentrantReadWriteLock();
        this.readLock = this.rwLock.readLock();
        this.writeLock = this.rwLock.writeLock();
        this.observers = new AtomicReference(ValueSubject.EMPTY_OBSERVERS);
        this.value = new AtomicReference<>();
    }

    public ValueSubject(T object) {
        this();
        short keyA = (short) (KeySource.nextKey() ^ 0x389a);
        short keyB = (short) (KeySource.nextKey() ^ 0x4a71);
        int[] buf = new int["".length()];
        CharReader reader = new CharReader("");
        int idx = 0;
        while (reader.hasNext()) {
            int cp = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(cp);
            buf[idx] = type.decodeChar(type.cipherKey(cp) - (keyA + idx) - keyB);
            idx++;
        }
        // The first value is stored directly rather than through setValue, so version stays 0 for
        // it.
        this.value.lazySet(Functions.requireNonNull(object, new String(buf, 0, idx)));
    }

    public static <T> ValueSubject<T> empty() {
        return new ValueSubject();
    }

    public static <T> ValueSubject<T> just(T object) {
        return new ValueSubject(object);
    }

    /**
     * False after termination too, since terminate replaces the last value with the completion or
     * error marker.
     */
    public boolean hasValue() {
        Object object = this.value.get();
        return object != null && !NotificationLite.isComplete(object) && !NotificationLite.isError(object);
    }

    @Override
    public boolean hasObservers() {
        return this.observers.get().length != 0;
    }

    /**
     * Follows the toArray convention: with room, slot 0 gets the value and slot 1, if present,
     * gets null as an end mark, e.g. a length-3 array becomes [v, null, old]; with no value slot 0
     * is nulled; a zero-length array is replaced by a new one-element array of the same component
     * type.
     */
    public T[] fillValues(T[] targetArray) {
        Object first = this.value.get();
        if (first == null || NotificationLite.isComplete(first) || NotificationLite.isError(first)) {
            if (targetArray.length != 0) {
                targetArray[0] = null;
            }
            return targetArray;
        } else {
            Object o = NotificationLite.getValue(first);
            if (targetArray.length != 0) {
                targetArray[0] = (T) o;
                if (targetArray.length != 1) {
                    targetArray[1] = null;
                }
            } else {
                targetArray = (T[]) ((Object[]) Array.newInstance(targetArray.getClass().getComponentType(), 1));
                targetArray[0] = (T) o;
            }
            return targetArray;
        }
    }

    /**
     * onSubscribe runs before add so the observer can dispose during it; if it did, it is taken
     * out again, and otherwise tryFastPath runs. When add fails the subject has ended, and the
     * terminal event is delivered straight from the stored value.
     */
    @Override
    protected void subscribeActual(Observer<? super T> processor) {
        ReplayDisposable disposable;
        boolean isNewlyAdded;
        Object readVal;
        disposable = new ReplayDisposable(processor, this);
        processor.onSubscribe(disposable);
        isNewlyAdded = this.add(disposable);
        if (isNewlyAdded) {
            if (disposable.disposed) {
                this.remove(disposable);
            } else {
                disposable.tryFastPath();
            }
        } else {
            readVal = this.value.get();
            if (NotificationLite.isComplete(readVal)) {
                processor.onComplete();
            } else {
                // In this class terminate is only called with a completion or error marker, so
                // anything not complete is handled as an error.
                processor.onError(NotificationLite.getError(readVal));
            }
        }

    }

    /**
     * The first check skips the swap once terminated; getAndSet lets only the caller that receives
     * the live array store newVal, and a later caller gets TERMINATED back, whose zero length
     * makes its notify loop do nothing.
     */
    public ReplayDisposable<T>[] terminate(Object newVal) {
        ReplayDisposable[] previousDisposables = this.observers.get();
        ReplayDisposable[] terminatedRef = ValueSubject.TERMINATED;
        if (previousDisposables != terminatedRef) {
            previousDisposables = this.observers.getAndSet(terminatedRef);
            if (previousDisposables != ValueSubject.TERMINATED) {
                this.setValue(newVal);
            }
        }
        return previousDisposables;
    }

    @Override
    public boolean hasComplete() {
        return NotificationLite.isComplete(this.value.get());
    }

    @Override
    public boolean isCancelled() {
        return NotificationLite.isError(this.value.get());
    }

    @Override
    public void onError(Throwable error) {
        String message;
        ReplayDisposable[] disposables;
        Object newVal;
        int length;
        int j;
        ReplayDisposable replayDisposable;
        int i;
        // A null error is replaced by a NullPointerException with a built message, so null is
        // never stored as the error.
        if (error == null) {
            short keyA = (short) (RandomSource.nextInt() ^ 0xffffcc55);
            short keyB = (short) (RandomSource.nextInt() ^ 0xffff8899);
            int[] buf = new int["".length()];
            CharReader reader = new CharReader("");
            i = 0;

            while (reader.hasNext()) {
                int cp = reader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(cp);
                buf[i] = type.decodeChar(keyA + i + type.cipherKey(cp) + keyB);
                i++;
            }

            message = new String(buf, 0, i);
            error = new NullPointerException(message);
        }
        if (this.done) {
            ErrorReporter2.onError(error);
        } else {
            this.done = true;
            newVal = NotificationLite.error(error);
            disposables = this.terminate(newVal);
            length = disposables.length;
            j = 0;

            while (j < length) {
                replayDisposable = disposables[j];
                replayDisposable.emitNext(newVal, this.version);
                ++j;
            }
        }
    }

    /**
     * Copy-and-swap retry loop: build the old array plus the new entry, e.g. 2 observers become 3,
     * and retry if another thread changed the array meanwhile. Returns false once terminated,
     * without adding.
     */
    public boolean add(ReplayDisposable<T> disposable) {
        ReplayDisposable[] previousDisposables;
        ReplayDisposable[] newDisposables;
        int length;
        do {
            previousDisposables = this.observers.get();
            if (previousDisposables == ValueSubject.TERMINATED) {
                return false;
            }
            length = previousDisposables.length;
            newDisposables = new ReplayDisposable[length + 1];
            System.arraycopy(previousDisposables, 0, newDisposables, 0, length);
            newDisposables[length] = disposable;
        } while (!this.observers.compareAndSet(previousDisposables, newDisposables));

        return true;
    }

    public int observerCount() {
        return this.observers.get().length;
    }

    /**
     * With no value fillValues returns the shared static EMPTY_ARRAY itself, so a fresh empty
     * array is handed out instead; with a value fillValues has already allocated a new one-element
     * array.
     */
    public Object[] getValues() {
        Object[] arr1;
        arr1 = this.fillValues((T[]) ValueSubject.EMPTY_ARRAY);
        if (arr1 == ValueSubject.EMPTY_ARRAY) {
            return new Object[0];
        }
        return arr1;
    }

    @Override
    public Throwable getError() {
        Object amount;
        amount = this.value.get();

        return NotificationLite.isError(amount) ? NotificationLite.getError(amount) : null;
    }

    /**
     * Once done, an upstream that arrives later is disposed at once; otherwise nothing of it is
     * kept.
     */
    @Override
    public void onSubscribe(StateListener2 disposable) {
        if (this.done) {
            disposable.dispose();
        }
    }

    public T getValue() {
        Object value;
        value = this.value.get();
        if (!NotificationLite.isComplete(value)) {
            if (NotificationLite.isError(value)) {
                return null;
            }
            return NotificationLite.getValue(value);
        }
        return null;
    }

    /**
     * The increment and the store happen together under the write lock, so code holding the read
     * lock sees them as one change.
     */
    public void setValue(Object amount) {
        Lock rwLock;
        rwLock = this.writeLock;
        rwLock.lock();
        try {
            ++this.version;
            this.value.lazySet(amount);
        } finally {
            rwLock.unlock();
        }

    }

    /**
     * Leaves when terminated, empty or when the observer is absent. The last one leaving restores
     * the shared EMPTY_OBSERVERS; otherwise the parts before and after idx are copied, e.g.
     * removing b from [a, b, c] copies a, then c into index 1.
     */
    public void remove(ReplayDisposable<T> disposable) {
        ReplayDisposable[] previousDisposables;
        ReplayDisposable[] newDisposables;
        int length;
        do {
            previousDisposables = this.observers.get();
            if (previousDisposables == ValueSubject.TERMINATED) {
                return;
            }
            if (previousDisposables == ValueSubject.EMPTY_OBSERVERS) {
                return;
            }
            length = previousDisposables.length;
            int idx = -1;
            for (int i = 0; i < length; i++) {
                if (previousDisposables[i] == disposable) {
                    idx = i;
                    break;
                }
            }
            if (idx < 0) {
                return;
            }
            if (length == 1) {
                newDisposables = ValueSubject.EMPTY_OBSERVERS;
            } else {
                newDisposables = new ReplayDisposable[length - 1];
                System.arraycopy(previousDisposables, 0, newDisposables, 0, idx);
                System.arraycopy(previousDisposables, idx + 1, newDisposables, idx, length - idx - 1);
            }
        } while (!this.observers.compareAndSet(previousDisposables, newDisposables));
    }

    /**
     * A null item becomes onError with a NullPointerException, which ends the subject. Otherwise
     * the value is stored before the observer array is read, and only observers in that snapshot
     * receive it from this loop.
     */
    @Override
    public void onNext(T object) {
        String str;
        ReplayDisposable[] disposables;
        Object newVal;
        int length, j;
        ReplayDisposable replayDisposable;
        if (object == null) {
            str = StringDecryptor.decryptMixed("",
                    (short) (KeySource.nextKey() ^ 0x2155), (short) (KeySource.nextKey() ^ 0x4fb1));
            this.onError(new NullPointerException(str));
            return;
        }
        if (this.done) {
            return;
        }
        newVal = NotificationLite.next(object);
        this.setValue(newVal);
        disposables = this.observers.get();
        length = disposables.length;
        j = 0;

        while (j < length) {
            replayDisposable = disposables[j];
            replayDisposable.emitNext(newVal, this.version);
            ++j;
        }
    }

    @Override
    public void onComplete() {
        ReplayDisposable[] disposables;
        Object newVal;
        int length;
        int j;
        ReplayDisposable replayDisposable;
        if (this.done) {
            return;
        }
        this.done = true;
        newVal = NotificationLite.complete();

        // After this the stored item is the completion marker, so getValue and hasValue no longer
        // report the last value.
        disposables = this.terminate(newVal);
        length = disposables.length;
        j = 0;
        while (j < length) {
            replayDisposable = disposables[j];
            replayDisposable.emitNext(newVal, this.version);
            ++j;
        }
    }

}
