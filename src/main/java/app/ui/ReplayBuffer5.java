/*
 * Append-only replay store for a reactive source. Each value is added to an ArrayList and counted,
 * and a terminal notification may be added last, with done set. addObserver replays to one
 * subscriber from an index saved in rs.value, using the subscriber's own atomic counter as a
 * work-in-progress guard so only one caller drains at a time. Signals that arrive during a drain
 * cause another pass. getValue, toArray and size all leave out a trailing terminal entry.
 */
package app.ui;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ReplayBuffer5<T> extends AtomicReference<Object> implements ObservableList<T> {

    private static final long serialVersionUID = -733876083048047795L;
    /**
     * Nothing is ever removed from this list. Readers first read count and then touch only indices
     * below it, so an entry is already in the list before count covers it.
     */
    public final List<Object> buffer;

    public volatile int count;

    /**
     * Set only after the terminal entry has been added and counted, so a reader that sees done can
     * trust that the last counted entry is that terminal.
     */
    public volatile boolean done;

    /**
     * capacity only sizes the initial list, after passing Functions.requirePositive.
     */
    public ReplayBuffer5(int capacity) {
        this.buffer = new ArrayList<Object>(Functions.requirePositive(capacity, StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffab0e))));
    }

    /**
     * Adds the given value as the final entry, counts it and sets done; no observer is detached
     * here.
     */
    @Override
    public void removeObserver(Object value) {
        buffer.add(value);
        count++;
        done = true;
    }

    @Override
    public void add(T value) {
        buffer.add(value);
        count++;
    }

    @Override
    public void addObserver(SubscriberDisposable<T> rs) {
        // Only the caller that moves the counter off 0 drains. The increments of other callers are
        // later seen as missed work.
        if (rs.getAndIncrement() != 0) {
            return;
        }

        int missed = 1;
        final List<Object> b = buffer;
        final Observer<? super T> a = rs.downstream;

        // A null index marks this subscriber's first drain; replay starts at 0, and the 0 is
        // stored.
        Integer indexObject = (Integer)rs.value;
        int index;
        if (indexObject != null) {
            index = indexObject;
        } else {
            index = 0;
            rs.value = 0;
        }

        for (;;) {

            if (rs.disposed) {
                rs.value = null;
                return;
            }

            int u = count;

            while (index != u) {

                if (rs.disposed) {
                    rs.value = null;
                    return;
                }

                Object o = b.get(index);

                // once done is set, the last buffered element is the terminal notification
                if (done) {
                    // Example: values a and b plus a terminal give count 3. At index 2, v is 3 and
                    // equals u, and re-reading count still gives 3, so the terminal goes to
                    // onComplete or onError instead of onNext, and the subscriber is marked
                    // disposed.
                    int v = index + 1;
                    if (v == u) {
                        u = count;
                        if (v == u) {
                            if (NotificationLite.isComplete(o)) {
                                a.onComplete();
                            } else {
                                a.onError(NotificationLite.getError(o));
                            }
                            rs.value = null;
                            rs.disposed = true;
                            return;
                        }
                    }
                }

                a.onNext((T)o);

                index++;
            }

            // Saves the position and subtracts the handled signals. A nonzero result means more
            // signals arrived during the drain, so the loop runs again.
            if (index == count) {
                rs.value = index;
                missed = rs.addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }
    }

    @Override
    public T getValue() {
        // Returns the newest value, stepping back past a trailing terminal. Empty, or a terminal
        // alone, gives null.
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
            return (T)b.get(c - 2);
        }
        return (T)o;
    }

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

        // A trailing terminal is not copied out. If it is the only entry, the result is treated as
        // empty.
        if (NotificationLite.isComplete(o) || NotificationLite.isError(o)) {
            if (--c == 0) {
                if (tArray.length != 0) {
                    tArray[0] = null;
                }
                return tArray;
            }
        }

        // An array that is too small is replaced by a new one of the same component type with
        // exactly c slots.
        if (tArray.length < c) {
            tArray = (T[])Array.newInstance(tArray.getClass().getComponentType(), c);
        }

        for (int i = 0; i < c; i++) {
            tArray[i] = (T)b.get(i);
        }

        // Following the Collection.toArray convention, the slot just past the last value is set to
        // null when there is room.
        if (tArray.length > c) {
            tArray[c] = null;
        }

        return tArray;
    }

    @Override
    public int size() {
        // Counts the buffered values, minus one when the last entry is a terminal notification.
        int c = count;
        if (c == 0) {
            return 0;
        }

        final Object o = buffer.get(c - 1);

        if (NotificationLite.isComplete(o) || NotificationLite.isError(o)) {
            return c - 1;
        }

        return c;
    }
}
