/*
 * Replays values to subscribers from an ObservableList buffer. Observers sit in a copy-on-write
 * array held in an AtomicReference and changed by compare-and-set loops, and TERMINATED_OBSERVERS
 * marks that no more may join. onNext appends to the buffer and asks it to deliver to each current
 * observer. onComplete and onError put a terminal marker in the buffer, swap in the terminated
 * array and give each former observer one last delivery. Subscribers that arrive after termination
 * are still replayed from the buffer.
 */
package app.ui;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class PublishSubject<T> extends ResultSingle<T> {

    @SuppressWarnings("rawtypes")
    public static final SubscriberDisposable[] EMPTY_OBSERVERS = new SubscriberDisposable[0];
    /**
     * EMPTY_OBSERVERS and TERMINATED_OBSERVERS are distinct zero-length arrays compared by
     * identity, which tells an empty but live subject apart from a terminated one.
     */
    public static final SubscriberDisposable[] TERMINATED_OBSERVERS = new SubscriberDisposable[0];

    public final AtomicReference<SubscriberDisposable<T>[]> observers;

    public final ObservableList<T> buffer;

    /**
     * Set by the first onComplete or onError. After that, further terminal calls are ignored or
     * reported and onNext values are dropped.
     */
    public boolean done;

    /**
     * Constructs with the given {@link ObservableList} instance.
     *
     * @param buffer the ObservableList instance to use,
     *               not null (not verified)
     */
    @SuppressWarnings("unchecked")
    public PublishSubject(ObservableList<T> buffer) {
        this.buffer = buffer;
        this.observers = new AtomicReference<>(EMPTY_OBSERVERS);
    }

    /**
     * Constructs a PublishSubject.
     *
     * @param <T> the value type
     * @return the new PublishSubject
     */
    public static <T> PublishSubject<T> createUnbounded() {
        // Integer.MAX_VALUE as the size passed to ReplaySubject leaves the buffer with no
        // practical count limit.
        return new PublishSubject<>(new ReplaySubject<>(Integer.MAX_VALUE));
    }

    /**
     * Constructs a PublishSubject.
     *
     * @param <T> the value type
     * @return the new PublishSubject
     */
    public static <T> PublishSubject<T> createWithCapacity(int capacityHint) {
        // capacityHint presizes a ReplayBuffer5; create below uses the same buffer type with a
        // hint of 16.
        return new PublishSubject<>(new ReplayBuffer5<T>(capacityHint));
    }

    /**
     * Constructs a PublishSubject.
     *
     * @param <T> the value type
     * @return the new PublishSubject
     */
    public static <T> PublishSubject<T> createWithTime(long maxAge, TimeUnit unit,
                                                       TimedExecutor q) {

        // Passes Integer.MAX_VALUE as the size to ReplayBuffer2, so the buffer is bounded only by
        // maxAge, unit and q.
        return new PublishSubject<>(
                new ReplayBuffer2<T>(Integer.MAX_VALUE, maxAge, unit, q));
    }

    public static <T> PublishSubject<T> createWithTimeAndSize(long maxAge, TimeUnit unit,
                                                              TimedExecutor q, int capacityHint) {

        return new PublishSubject<>(new ReplayBuffer2<T>(capacityHint, maxAge,
                unit, q));
    }

    public static <T> PublishSubject<T> create() {
        return new PublishSubject<>(new ReplayBuffer5<T>(16));
    }

    public static <T> PublishSubject<T> createWithSize(int maxSize) {
        return new PublishSubject<>(new ReplaySubject<T>(maxSize));
    }

    @Override
    public void onSubscribe(StateListener2 disposable) {
        // A subscription that arrives after termination is disposed at once; before termination it
        // is ignored.
        if (done) {
            disposable.dispose();
        }
    }

    public boolean addObserver(SubscriberDisposable<T> consumer) {
        // Retries until the compare-and-set wins. Each pass copies the current array plus the new
        // consumer, so two observers become a new three-element array, and a concurrent change
        // forces a fresh copy.
        for (; ; ) {
            SubscriberDisposable<T>[] a = observers.get();
            // Returns false once the subject is terminated, so subscribeActual skips registration
            // and only replays.
            if (a == TERMINATED_OBSERVERS) {
                return false;
            }

            int len = a.length;

            @SuppressWarnings("unchecked")
            SubscriberDisposable<T>[] b = new SubscriberDisposable[len + 1];
            System.arraycopy(a, 0, b, 0, len);
            b[len] = consumer;

            if (observers.compareAndSet(a, b)) {
                return true;
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void removeObserver(SubscriberDisposable<T> consumer) {
        for (; ; ) {
            SubscriberDisposable<T>[] a = observers.get();
            // An empty or terminated array has nothing to remove; a consumer that is not found (j
            // stays -1) also returns without writing.
            if (a == TERMINATED_OBSERVERS || a == EMPTY_OBSERVERS) {
                return;
            }

            int len = a.length;
            int j = -1;

            for (int i = 0; i < len; i++) {
                if (a[i] == consumer) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }

            SubscriberDisposable<T>[] b;

            // Removing the last observer reuses EMPTY_OBSERVERS so the identity checks keep
            // working. Otherwise the two copies skip index j: removing index 1 of 3 copies a[0],
            // then a[2].
            if (len == 1) {
                b = EMPTY_OBSERVERS;
            } else {
                b = new SubscriberDisposable[len - 1];
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, len - j - 1);
            }
            if (observers.compareAndSet(a, b)) {
                return;
            }
        }
    }

    public T getValue() {
        return buffer.getValue();
    }

    @Override
    public boolean hasObservers() {
        return observers.get().length != 0;
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        // done is set before any notification, so a re-entrant terminal call returns early.
        done = true;

        Object o = NotificationLite.complete();
        ObservableList<T> b = buffer;

        // The terminal marker is handed to the buffer before the observers are swapped out, so
        // each final delivery below happens after it.
        b.removeObserver(o);

        // terminate returns the observers that were live when the marker was stored; each of them
        // gets one final replay from the buffer.
        for (SubscriberDisposable<T> bufferConsumer : terminate(o)) {
            b.addObserver(bufferConsumer);
        }
    }

    @Override
    public void onError(Throwable t) {
        // A null error is replaced by a NullPointerException, so a non-null Throwable is always
        // what gets stored or reported.
        if (t == null) {
            t = new NullPointerException(StringDecryptor.decryptXorMix("",
                    (short) (SeedGenerator2.nextInt() ^ 0x4c06)));
        }
        // A second terminal error is not dropped silently; it goes to ErrorReporter2.
        if (done) {
            ErrorReporter2.report(t);
            return;
        }
        done = true;

        Object o = NotificationLite.error(t);
        ObservableList<T> b = buffer;

        b.removeObserver(o);
        for (SubscriberDisposable<T> as : terminate(o)) {
            b.addObserver(as);
        }
    }

    @SuppressWarnings("unchecked")
    public SubscriberDisposable<T>[] terminate(Object terminalValue) {
        // Only the first caller to store a terminal value in the buffer's reference gets the live
        // observers. A later caller gets the terminated array, which is empty, so it notifies no
        // one.
        if (buffer.compareAndSet(null, terminalValue)) {
            return observers.getAndSet(TERMINATED_OBSERVERS);
        }

        return TERMINATED_OBSERVERS;
    }

    @Override
    public void onNext(T value) {
        // A null value becomes onError with a NullPointerException carrying generated text, which
        // terminates the subject.
        if (value == null) {
            short key = (short) (SeedSource.value() ^ 0xffffd125);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharTransform transform = CharTransform.of(codePoint);
                chars[index] = transform.fromValue(transform.toValue(codePoint) - (key + key + index));
                index++;
            }
            String message = new String(chars, 0, index);
            onError(new NullPointerException(message));
            return;
        }
        if (done) {
            return;
        }

        ObservableList<T> b = buffer;

        b.add(value);

        // Each observer in the snapshot read here is asked to drain the buffer, which now holds
        // the new value.
        for (SubscriberDisposable<T> bufferConsumer : observers.get()) {
            b.addObserver(bufferConsumer);
        }
    }

    public boolean hasValue() {
        // Counts buffered values only; the terminal marker is read separately through
        // buffer.get().
        return buffer.size() != 0;
    }

    @Override
    public boolean hasComplete() {
        // Completion and error are read from the terminal marker the buffer holds, which is null
        // until terminate succeeds.
        return NotificationLite.isComplete(buffer.get());
    }

    @Override
    public boolean isCancelled() {
        // Reports whether the subject ended with an error.
        return NotificationLite.isError(buffer.get());
    }

    @Override
    public Throwable getError() {
        Object o = buffer.get();
        if (NotificationLite.isError(o)) {
            return NotificationLite.getError(o);
        }
        return null;
    }

    public T[] getValues(T[] array) {
        return buffer.toArray(array);
    }

    public int size() {
        return buffer.size();
    }

    private static final Object[] EMPTY_VALUES = new Object[0];

    @SuppressWarnings("unchecked")
    public Object[] getValuesArray() {
        // The shared empty array is passed as a template. If it comes back unchanged, a fresh
        // array is returned so callers never receive the shared instance.
        T[] a = getValues((T[]) EMPTY_VALUES);
        if (a == EMPTY_VALUES) {
            return new Object[0];
        }
        return a;
    }

    public int observerCount() {
        return observers.get().length;
    }

    @Override
    protected void subscribeActual(Observer<? super T> consumer) {
        SubscriberDisposable<T> bs = new SubscriberDisposable<>(consumer, this);
        // The subscription is handed to the consumer before registration, so the consumer can
        // dispose it early.
        consumer.onSubscribe(bs);

        if (!bs.disposed) {
            if (addObserver(bs)) {
                // A dispose between onSubscribe and addObserver undoes the registration and
                // returns. Otherwise, including when the subject has already terminated, the
                // buffer replays to bs.
                if (bs.disposed) {
                    removeObserver(bs);
                    return;
                }
            }

            buffer.addObserver(bs);
        }
    }
}
