/*
 * Bounded replay buffer kept as a singly linked chain of AtomicRef nodes. tail is a sentinel whose
 * next node holds the oldest retained value, and head is the newest node. add appends a node,
 * after which trimHead advances tail by one whenever the count exceeds capacity. setTag appends a
 * terminal notification without trimming and sets done. addObserver serves subscribers: it resumes
 * from the node saved in their SubscriberEntry, emits up to their requested count, and then
 * delivers the terminal signal.
 */
package app.ui;

import java.lang.reflect.Array;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Replay buffer berukuran terbatas berupa rantai node; node tertua dibuang bila jumlahnya
 * melebihi kapasitas.
 */
public final class ReplayBuffer3<T> extends AtomicReference<Object> implements ValueList<T> {
    private static final long serialVersionUID = 3027920763113911982L;
    public final int capacity;
    public AtomicRef<Object> head;
    /**
     * Number of nodes after tail, a terminal node included.
     */
    public int size;
    public volatile boolean done;
    public volatile AtomicRef<Object> tail;

    public ReplayBuffer3(int capacity) {
        // Decodes the name passed to verifyPositive by subtracting the key plus the index from
        // each code point's ordinal.
        short nameKey = (short) (SeedGenerator2.nextInt() ^ 0x427e);
        int[] nameChars = new int["".length()];
        EncodedStringReader nameReader = new EncodedStringReader("");
        int nameLength = 0;
        while (nameReader.hasMore()) {
            int codePoint = nameReader.nextCodePoint();
            CharTable table = CharTable.forCodePoint(codePoint);
            nameChars[nameLength] = table.fromOrdinal(table.toOrdinal(codePoint)
                    - (nameKey + nameLength));
            nameLength++;
        }
        this.capacity = ObjectHelper.verifyPositive(capacity, new String(nameChars, 0, nameLength));
        this.head = new AtomicRef<Object>(null);
        this.tail = head;
    }

    @Override
    public void setTag(Object value) {
        // The terminal value is also stored in this AtomicReference itself.
        lazySet(value);
        AtomicRef<Object> n = new AtomicRef<Object>(value);
        AtomicRef<Object> e = head;
        head = n;
        size++;
        e.set(n);
        // done is set only after the terminal node is linked, so a drain that sees done and
        // reaches the end of the chain is at the terminal node.
        done = true;
    }

    public void trimHead() {
        int s = size;
        // Removes at most one node per add, which holds size at capacity. For example, with
        // capacity 2 and values a, b, c, size reaches 3 after c. It then drops to 2 and tail moves
        // to a's node, leaving b and c to replay.
        if (s > capacity) {
            size = s - 1;
            tail = tail.get();
        }
    }

    @Override
    public void add(T value) {
        AtomicRef<Object> n = new AtomicRef<Object>(value);
        AtomicRef<Object> e = head;
        head = n;
        size++;
        e.set(n);
        trimHead();
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getValue() {
        // Walks to the last node while remembering the node before it.
        AtomicRef<Object> h = tail;
        AtomicRef<Object> valueNode = null;
        for (; ; ) {
            AtomicRef<Object> next = h.get();
            if (next == null) {
                break;
            }
            valueNode = h;
            h = next;
        }
        Object value = h.value;
        // Returns null when the last node's value is null, as with the initial sentinel of a
        // buffer that has had nothing added.
        if (value == null) {
            return null;
        }

        // When the last node is a terminal notification, the latest value sits in the node before
        // it.
        if (NotificationLite.isComplete(value) || NotificationLite.isError(value)) {
            return (T) valueNode.value;
        }

        return (T) value;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T[] toArray(T[] array) {
        AtomicRef<Object> h = tail;
        // Uses size(), which excludes a terminal node, so the array receives only values.
        int s = size();
        if (s == 0) {
            // As in the toArray convention, the slot after the last value is set to null when the
            // array is longer.
            if (array.length != 0) {
                array[0] = null;
            }
            return array;
        }
        // Allocates an array of the same component type when the given one is too small.
        if (array.length < s) {
            array = (T[]) Array.newInstance(array.getClass().getComponentType(), s);
        }
        for (int i = 0; i != s; i++) {
            AtomicRef<Object> next = h.get();
            array[i] = (T) next.value;
            h = next;
        }
        if (array.length > s) {
            array[s] = null;
        }
        return array;
    }

    @Override
    public int size() {
        AtomicRef<Object> h = tail;
        int s = 0;
        // Counting stops at Integer.MAX_VALUE so the count cannot overflow.
        while (s != Integer.MAX_VALUE) {
            AtomicRef<Object> next = h.get();
            if (next == null) {
                Object value = h.value;
                // A trailing terminal node is not a value and is subtracted; for example, two
                // values plus a completion are 3 nodes and report 2.
                if (NotificationLite.isComplete(value) || NotificationLite.isError(value)) {
                    s--;
                }
                return s;
            }
            s++;
            h = next;
        }
        return s;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void addObserver(SubscriberEntry<T> isd) {
        // Only the call that raises the counter from zero drains. Concurrent calls only add to the
        // counter, and the loop below repeats on their behalf.
        if (isd.getAndIncrement() != 0) {
            return;
        }

        int missed = 1;
        final Subscriber2<? super T> a = isd.downstream;

        // Resumes after the last node emitted to this subscriber, or from tail on the first call.
        AtomicRef<Object> index = (AtomicRef<Object>) isd.item;
        if (index == null) {
            index = tail;
        }

        do {
            long r = isd.requested.get();
            // negative count of items emitted in this round
            long e = 0L;

            while (true) {
                // Once isd.done is set, the drain stops and drops its saved position.
                if (isd.done) {
                    isd.item = null;
                    return;
                }

                AtomicRef<Object> next = index.get();
                if (next == null) {
                    break;
                }
                Object value = next.value;

                // With done set, the final node holds the terminal notification, which is
                // delivered as onComplete or onError instead of onNext.
                if (done && next.get() == null) {
                    if (NotificationLite.isComplete(value)) {
                        a.onComplete();
                    } else {
                        a.onError(NotificationLite.getError(value));
                    }
                    isd.item = null;
                    isd.done = true;
                    return;
                }

                // When the known demand runs out, it is re-read and reduced by what was already
                // emitted (e is negative). For example, requested 5 after 3 emissions gives r = 2.
                if (r == 0L) {
                    r = isd.requested.get() + e;
                    if (r == 0L) {
                        break;
                    }
                }

                a.onNext((T) value);

                r--;
                e--;
                index = next;
            }

            // Emitted items are deducted from requested unless demand is Long.MAX_VALUE, which is
            // treated as unbounded.
            if (e != 0L && isd.requested.get() != Long.MAX_VALUE) {
                isd.requested.addAndGet(e);
            }

            isd.item = index;
            // Subtracts the work this pass handled; a non-zero result means more calls arrived and
            // the drain repeats.
            missed = isd.addAndGet(-missed);
        } while (missed != 0);
    }
}
