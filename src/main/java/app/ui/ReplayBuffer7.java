/*
 * Keeps every value in a growing list, with an optional terminal notification appended last, and
 * replays them to each subscriber from that subscriber's own saved index. Writers append to buffer
 * first and then increase count. Readers read count first and only touch indices below it. A last
 * element that NotificationLite reports as complete or error is treated as the terminal and never
 * emitted as a value. addObserver drains under each SubscriberEntry's own counter and respects its
 * requested amount, so it can be called again when new items arrive or more are requested.
 */
package app.ui;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A buffer that stores an unbounded number of elements and replays them to subscribers.
 *
 * @param <T> the value type
 */
public final class ReplayBuffer7<T> extends AtomicReference<Object> implements ValueList<T> {


    private static final long serialVersionUID = -4457200895834877300L;

    /**
     * The buffered values, followed by the terminal notification once the buffer has been terminated.
     */
    public final List<Object> buffer;

    /**
     * Indicates the buffer has been terminated.
     */
    public volatile boolean completed;

    /**
     * Number of items accumulated in the buffer.
     */
    public volatile int count;

    /**
     * Constructs an empty buffer.
     *
     * @param capacityHint the capacity hint indicating the starting size of the buffer
     */
    public ReplayBuffer7(int capacityHint) {
        // The hint goes through ObjectHelper.verifyPositive before it sizes the list.
        this.buffer = new ArrayList<Object>(ObjectHelper.verifyPositive(capacityHint, StringDecryptor.decryptAndOr("", (short) (Injector6.nextInt() ^ 0xfffff518))));
    }


    @Override
    public void setTag(Object notificationLite) {
        // The terminal is also stored in the reference itself via lazySet. completed is written
        // only after count includes the terminal, so a reader that sees completed will find the
        // terminal at index count - 1 once it rereads count.
        lazySet(notificationLite);
        buffer.add(notificationLite);
        ++count;
        completed = true;
    }

    @Override
    public void add(T notificationLite) {
        buffer.add(notificationLite);
        ++count;
    }

    @Override
    public T getValue() {
        // Returns the latest value and skips a trailing terminal. For [a, b, complete] it returns
        // b. For [complete] or an empty buffer it returns null.
        int c = count;
        if (c == 0) {
            return null;
        }

        List<Object> b = buffer;

        Object o = b.get(c - 1);

        if (NotificationLite.isComplete(o) || NotificationLite.isError(o)) {
            if (c == 1) {
                return null;
            }
            return (T) b.get(c - 2);
        }
        return (T) o;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T[] toArray(T[] tArray) {
        int c = count;
        if (c == 0) {
            if (tArray.length != 0) {
                tArray[0] = null;
            }
            return tArray;
        }

        List<Object> b = buffer;

        Object o = b.get(c - 1);

        if (NotificationLite.isComplete(o) || NotificationLite.isError(o)) {
            if (c == 1) {
                if (tArray.length != 0) {
                    tArray[0] = null;
                }
                return tArray;
            }
            c--;
        }

        if (tArray.length < c) {
            // When the given array is too small, a new array of the same runtime component type
            // and exact length c is created.
            tArray = (T[]) Array.newInstance(tArray.getClass().getComponentType(), c);
        }
        for (int i = 0; i < c; i++) {
            tArray[i] = (T) b.get(i);
        }

        // A null right after the last value marks the end when the caller's array is larger.
        if (tArray.length > c) {
            tArray[c] = null;
        }

        return tArray;
    }

    @Override
    public void addObserver(SubscriberEntry<T> rs) {
        // A non-zero value means a drain is already running for this subscriber. The increment
        // tells that drain to loop once more instead of starting a second one.
        if (rs.getAndIncrement() != 0) {
            return;
        }
        List<Object> b = buffer;
        Subscriber2<? super T> a = rs.downstream;

        // item holds the index of the next value to replay. Null means this subscriber has not
        // started, so the replay begins at 0 and that index is saved.
        Integer ix = (Integer) rs.item;
        int index;
        if (ix != null) {
            index = ix;
        } else {
            index = 0;
            rs.item = 0;
        }

        int missed = 1;

        for (; ; ) {
            if (rs.done) {
                rs.item = null;
                return;
            }

            int c = count;

            // r is the demand still open. e counts emitted items as a negative number, so it can
            // be added to the request counter afterwards.
            long r = rs.requested.get();
            long e = 0L;

            while (index != c) {

                if (rs.done) {
                    rs.item = null;
                    return;
                }

                Object o = b.get(index);

                // Once completed is set, the terminal is the last element. c may have been read
                // before the terminal was appended, so count is read again. Only if index + 1 is
                // still the end is o delivered as onComplete or onError.
                if (completed) {
                    int j = index + 1;
                    if (j == c) {
                        c = count;
                        if (j == c) {
                            if (NotificationLite.isComplete(o)) {
                                a.onComplete();
                            } else {
                                a.onError(NotificationLite.getError(o));
                            }
                            rs.item = null;
                            rs.done = true;
                            return;

                        }
                    }
                }

                // When demand runs out, requested is read again with e added back, because the
                // counter has not yet been reduced by what this pass emitted. If it is still zero,
                // the drain stops until more is requested.
                if (r == 0L) {
                    r = rs.requested.get() + e;
                    if (r == 0L) {
                        break;
                    }
                }

                a.onNext((T) o);
                r--;
                e--;
                index++;
            }

            // Emitted items are subtracted from the request counter unless it is Long.MAX_VALUE,
            // which this code never decreases.
            if (e != 0L && rs.requested.get() != Long.MAX_VALUE) {
                r = rs.requested.addAndGet(e);
            }

            // Caught up or out of demand, the drain saves the resume index and subtracts missed.
            // Zero means no call arrived in the meantime and the drain ends; otherwise it loops.
            // Example: requested 2 with three values gives a, b, the counter drops to 0, and index
            // 2 is saved.
            if (index == count || r == 0L) {
                rs.item = index;
                missed = rs.addAndGet(-missed);
                if (missed == 0) {
                    return;
                }
            }
        }
    }

    @Override
    public int size() {
        int c = count;
        if (c != 0) {
            Object o = buffer.get(c - 1);
            if (NotificationLite.isComplete(o) || NotificationLite.isError(o)) {
                return c - 1;
            } else {
                return c;
            }
        }
        return 0;
    }
}
