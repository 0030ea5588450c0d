/*
 * Size-bounded replay buffer kept as a singly linked list of ValueNode2 nodes, starting from an
 * empty sentinel head. add links each value at tail, then drops the oldest node once count passes
 * capacity. removeObserver links one final node holding a terminal object and sets done.
 * addObserver replays from a subscriber's saved node, or from head, to its downstream. getValue,
 * size and toArray walk from head and leave out the terminal node.
 */
package app.ui;

import java.lang.reflect.Array;
import java.util.concurrent.atomic.AtomicReference;

public final class ReplaySubject<T>
extends AtomicReference<Object>
implements ObservableList<T> {

    private static final long serialVersionUID = 1107649250281456395L;

    /** The current head node. */
    public volatile ValueNode2<Object> head;

    public ValueNode2<Object> tail;

    /**
     * Counts the nodes after head. add keeps it at most capacity, but the terminal node is not
     * trimmed, so it can reach capacity + 1.
     */
    public int count;

    public final int capacity;

    public volatile boolean done;

    public ReplaySubject(int capacity) {
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffacc6);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharMapper mapper = CharMapper.of(ch);
            codes[index] = mapper.fromCode(mapper.toCode(ch) - (key + key + key + index));
            index++;
        }
        this.capacity = Functions.requirePositive(capacity, new String(codes, 0, index));
        // head and tail start on the same sentinel node, whose value is never replayed.
        ValueNode2<Object> n = new ValueNode2<Object>(null);
        this.tail = n;
        this.head = n;
    }

    @Override
    public void addObserver(SubscriberDisposable<T> rs) {
        // The subscriber's counter serves as a work count. A call that finds it nonzero only adds
        // to it, and the call already draining loops again to cover that work.
        if (rs.getAndIncrement() != 0) {
            return;
        }

        Observer<? super T> downstream = rs.downstream;
        ValueNode2<Object> t = (ValueNode2<Object>)rs.value;
        if (t == null) {
            t = head;
        }

        int missed = 1;
        for (;;) {

            while (!rs.disposed) {
                ValueNode2<Object> n = t.get();
                if (n != null) {
                    Object o = n.value;

                    // A node counts as terminal only when done is set and it is the last node. The
                    // subscriber then gets onComplete or onError and is marked disposed.
                    if (done) {
                        if (n.get() == null) {
                            if (NotificationLite.isCompleted(o)) {
                                downstream.onComplete();
                            } else {
                                downstream.onError(NotificationLite.getError(o));
                            }
                            rs.value = null;
                            rs.disposed = true;
                            return;
                        }
                    }

                    downstream.onNext((T)o);

                    t = n;
                } else if (t.get() == null) {
                    // Once caught up, this saves the position for the next call and subtracts the
                    // handled work. A nonzero result means more calls arrived, so the drain
                    // continues.
                    rs.value = t;
                    missed = rs.addAndGet(-missed);
                    if (missed == 0) {
                        return;
                    }
                }
            }
            rs.value = null;
            return;
        }
    }

    @Override
    public void removeObserver(Object value) {
        ValueNode2<Object> n = new ValueNode2<Object>(value);
        ValueNode2<Object> t = tail;
        tail = n;
        count++;
        t.lazySet(n);
        done = true;
    }

    @Override
    public void add(T value) {
        ValueNode2<Object> n = new ValueNode2<Object>(value);
        ValueNode2<Object> t = tail;
        tail = n;
        count++;
        t.set(n);
        trimHead();
    }

    /**
     * Drops at most one node per call. With capacity 2, adding a, b and c moves head onto a's
     * node, which becomes the sentinel and leaves b and c.
     */
    public void trimHead() {
        if (count > capacity) {
            count--;
            head = head.get();
        }
    }


    @Override
    public T getValue() {
        ValueNode2<Object> h = head;
        ValueNode2<Object> prev = null;
        for (;;) {
            ValueNode2<Object> n = h.get();
            if (n == null) {
                Object o = h.value;
                // Returns null when only the empty sentinel exists. After a terminal node, the
                // value before it is returned, which is the sentinel's null if no value came
                // first.
                if (o == null) {
                    return null;
                }
                if (NotificationLite.isCompleted(o) || NotificationLite.isError(o)) {
                    // the last node holds the terminal event, so the value sits one node before it
                    @SuppressWarnings("unchecked")
                    T t = (T)prev.value;
                    return t;
                }
                @SuppressWarnings("unchecked")
                T t = (T)o;
                return t;
            }
            prev = h;
            h = n;
        }
    }

    @Override
    public T[] toArray(T[] array) {
        ValueNode2<Object> h = head;
        // Follows the Collection.toArray convention: the given array is reused when long enough,
        // otherwise a new one of the same component type and exact size is made. The slot after
        // the last element is set to null.
        int s = size();
        if (s == 0) {
            if (array.length != 0) {
                array[0] = null;
            }
        } else {
            if (array.length < s) {
                @SuppressWarnings("unchecked")
                T[] u = (T[])Array.newInstance(array.getClass().getComponentType(), s);
                array = u;
            }
            int i = 0;
            while (i != s) {
                ValueNode2<Object> next = h.get();
                array[i] = (T)next.value;
                i++;
                h = next;
            }
            if (array.length > s) {
                array[s] = null;
            }
        }
        return array;
    }

    @Override
    public int size() {
        ValueNode2<Object> h = head;
        int s = 0;
        // Counts the nodes after head, less one for a terminal node. For example, head, a, b and a
        // terminal node give 3 − 1 = 2.
        while (s != Integer.MAX_VALUE) {
            ValueNode2<Object> next = h.get();
            if (next == null) {
                Object o = h.value;
                if (NotificationLite.isCompleted(o) || NotificationLite.isError(o)) {
                    s--;
                }
                break;
            }
            s++;
            h = next;
        }
        return s;
    }
}
