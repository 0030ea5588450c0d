package app.ui;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class PublishSubject2<T> extends ResultPublisher<T> {

    /** An empty subscriber array to avoid allocating it all the time. */
    public static final SubscriberEntry[] EMPTY_SUBSCRIBERS = new SubscriberEntry[0];
    /** An empty array used as a marker when copying out the stored values. */
    private static final Object[] EMPTY_ARRAY = new Object[0];
    /** The array of currently subscribed subscribers. */
    public final AtomicReference<SubscriberEntry<T>[]> subscribers;

    /** The array used once the subject has terminated. */
    public static final SubscriberEntry[] TERMINATED_SUBSCRIBERS = new SubscriberEntry[0];
    /** Set once a terminal event has been received. */
    public boolean done;

    /** The value list to append values and terminal events and replay them to subscribers. */
    public final ValueList<T> buffer;

    /**
     * Construct a PublishSubject with the given value list as storage for values and terminal events.
     * @param buffer the value list to append values and terminal events and replay them to subscribers
     */
    public PublishSubject2(ValueList<T> buffer) {
        this.buffer = buffer;
        this.subscribers = new AtomicReference<SubscriberEntry<T>[]>(EMPTY_SUBSCRIBERS);
    }

    public static <T> PublishSubject2<T> createBounded(int maxSize) {
        return new PublishSubject2<T>(new ReplayBuffer7<T>(maxSize));
    }

    public static <T> PublishSubject2<T> createDefault() {
        return new PublishSubject2<T>(new ReplayBuffer7<T>(16));
    }

    public static <T> PublishSubject2<T> createUnbounded(int capacityHint) {
        return new PublishSubject2<T>(new ReplayBuffer3<T>(capacityHint));
    }

    public static <T> PublishSubject2<T> createUnlimited() {
        return new PublishSubject2<T>(new ReplayBuffer3<T>(Integer.MAX_VALUE));
    }

    public static <T> PublishSubject2<T> createTimed(long maxAge, TimeUnit unit, TimedExecutor scheduler) {
        return new PublishSubject2<T>(new ReplaySubject2<T>(Integer.MAX_VALUE, maxAge, unit, scheduler));
    }

    public static <T> PublishSubject2<T> createTimedBounded(long maxAge, TimeUnit unit, TimedExecutor scheduler, int maxSize) {
        return new PublishSubject2<T>(new ReplaySubject2<T>(maxSize, maxAge, unit, scheduler));
    }

    @Override
    public void onSubscribe(TimerListener s) {
        // Once terminated no upstream is accepted; otherwise everything is requested.
        if (done) {
            s.cancel();
        } else {
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public boolean isTerminated() {
        return subscribers.get().length != 0;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> observer) {

        SubscriberEntry<T> subscriber = new SubscriberEntry<T>(observer, this);
        observer.onSubscribe(subscriber);
        if (add(subscriber)) {
            // The subscription may have been cancelled while it was being added.
            if (subscriber.done) {
                remove(subscriber);
                return;
            }
        }


        this.buffer.addObserver(subscriber);
    }

    /**
     * Attempts to add the given subscriber to the subscribers array atomically
     * or returns false if this subject has terminated.
     * @param subscriber the subscriber wishing to be notified about new events
     * @return true if successful, false if this subject has terminated
     */
    public boolean add(SubscriberEntry<T> subscriber) {
        SubscriberEntry<T>[] oldSubscribers = this.subscribers.get();
        while (true) {

            // if termination happened before adding
            if (oldSubscribers == TERMINATED_SUBSCRIBERS) {
                return false;
            }

            int len = oldSubscribers.length;

            SubscriberEntry<T>[] newSubscribers = new SubscriberEntry[len + 1];
            System.arraycopy(oldSubscribers, 0, newSubscribers, 0, len);
            newSubscribers[len] = subscriber;

            if (subscribers.compareAndSet(oldSubscribers, newSubscribers)) {
                return true;
            }
            oldSubscribers = subscribers.get();
        }
    }

    /**
     * Atomically removes the given subscriber if it is subscribed to this subject.
     * @param subscriber the target subscriber to remove
     */
    public void remove(SubscriberEntry<T> subscriber) {
        while (true) {
            SubscriberEntry<T>[] a = subscribers.get();
            int len = a.length;
            if (len == 0) {
                return;
            }
            int j = -1;
            // identity-based removal
            for (int i = 0; i < len; i++) {
                if (a[i] == subscriber) {
                    j = i;
                    break;
                }
            }
            if (j < 0) {
                return;
            }
            SubscriberEntry<T>[] newArray;
            if (len == 1) {
                newArray = EMPTY_SUBSCRIBERS;
            } else {
                newArray = new SubscriberEntry[len - 1];
                System.arraycopy(a, 0, newArray, 0, j);
                System.arraycopy(a, j + 1, newArray, j, len - j - 1);
            }
            if (subscribers.compareAndSet(a, newArray)) {
                return;
            }
        }
    }

    @Override
    public boolean isCancelled() {

        return Notifications.isError(buffer.get());

    }

    @Override
    public Throwable getError() {
        Object terminal = buffer.get();
        return Notifications.isError(terminal) ? Notifications.getError(terminal) : null;
    }

    @Override
    public void onError(Throwable t) {

        if (t == null) {
            onError(new NullPointerException(StringDecryptor.decryptSubtract("",
                    (short) (SeedGenerator.seedInt() ^ 0xfffff701),
                    (short) (SeedGenerator.seedInt() ^ 0xfffff3e4))));
            return;
        }
        if (done) {
            ErrorReporter2.report(t);

            return;
        }

        done = true;

        Object o = Notifications.error(t);
        ValueList<T> list = buffer;
        list.setTag(o);

        for (SubscriberEntry<T> subscriber : subscribers.getAndSet(TERMINATED_SUBSCRIBERS)) {
            list.addObserver(subscriber);
        }
    }


    @Override
    public boolean hasValue() {
        Object o = buffer.get();

        return Notifications.isComplete(o);

    }

    public boolean hasValue2() {
        return buffer.size() != 0;
    }

    public int size() {
        return buffer.size();
    }

    public T getValue() {
        return buffer.getValue();
    }

    public T[] copyValues(T[] array) {
        return buffer.toArray(array);
    }

    public Object[] getValues() {
        Object[] r = copyValues((T[]) EMPTY_ARRAY);
        return r == EMPTY_ARRAY ? new Object[0] : r;
    }

    @Override
    public void onNext(T t) {

        if (t == null) {
            onError(new NullPointerException(StringDecryptor.decryptOffset("",
                    (short) (RandomSource.nextInt() ^ 0xffffd72c),
                    (short) (RandomSource.nextInt() ^ 0xffffb586))));
            return;
        }
        if (done) {
            return;
        }

        ValueList<T> list = buffer;
        list.add(t);

        SubscriberEntry<T>[] array = subscribers.get();
        for (SubscriberEntry<T> subscriber : array) {
            list.addObserver(subscriber);
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }

        done = true;

        Object o = Notifications.complete();
        ValueList<T> list = buffer;
        list.setTag(o);

        for (SubscriberEntry<T> subscriber : subscribers.getAndSet(TERMINATED_SUBSCRIBERS)) {
            list.addObserver(subscriber);
        }
    }

    public int subscriberCount() {
        return subscribers.get().length;
    }
}
