/*
 * Keeps a replay buffer as a singly linked list of timestamped nodes, bounded by count and by age.
 * `head` is a node whose successor is the oldest kept item. `add` appends with the scheduler's
 * current time and then evicts. `removeObserver` appends a terminal notification with timestamp
 * `Long.MAX_VALUE`, trims, and sets `completed`. `addObserver` replays from a node saved on the
 * subscriber, using the subscriber's counter so only one caller drains at a time. `getValue`,
 * `size` and `toArray` walk from `head` and leave out a trailing terminal node.
 */
package app.ui;

import java.lang.reflect.Array;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A replay buffer bounded both by the number of items and by the age of each item.
 *
 * @param <T> the value type of the items
 */
public final class ReplayBuffer2<T> extends AtomicReference<Object> implements ObservableList<T> {

    /**
     * Needed because `AtomicReference` is `Serializable`.
     */
    private static final long serialVersionUID = -8056260896137901749L;

    /** Limit the buffer by number of items. */
    public final int capacity;

    /** Time constraint for each item in the buffer. */
    public final long maxAge;

    /** Time unit of {@link #maxAge}. */
    public final TimeUnit unit;

    /** The scheduler providing the current time when needed. */
    public final TimedExecutor scheduler;

    /** The head of the linked-list in the buffer. */
    public volatile TimedNode<Object> head;
    /** Current size of the buffer. */
    public int size;

    /** The last item in the buffer. */
    public TimedNode<Object> tail;

    /** Set to true when the source terminated. */
    public volatile boolean completed;

    /**
     * Creates a buffer bounded by item count and item age.
     */
    public ReplayBuffer2(int capacity, long maxAge, TimeUnit unit, TimedExecutor scheduler) {
        short capacityKey = (short) (SaltSource.value() ^ 0xffff87f9);
        short capacityShift = (short) (SaltSource.value() ^ 0xffff9d8a);
        int[] capacityCodes = new int["".length()];
        StringCursor capacityCursor = new StringCursor("");
        int capacityLength = 0;
        while (capacityCursor.hasNext()) {
            int ch = capacityCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            capacityCodes[capacityLength] = codec.fromCode(codec.toCode(ch) - (capacityKey + capacityLength) - capacityShift);
            capacityLength++;
        }
        this.capacity = Functions.requirePositive(capacity, new String(capacityCodes, 0, capacityLength));
        short maxAgeKey = (short) (MaskSource.value() ^ 0x3f84);
        short maxAgeShift = (short) (MaskSource.value() ^ 0x60f0);
        int[] maxAgeCodes = new int["".length()];
        StringCursor maxAgeCursor = new StringCursor("");
        int maxAgeLength = 0;
        while (maxAgeCursor.hasNext()) {
            int ch = maxAgeCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            maxAgeCodes[maxAgeLength] = codec.fromCode(maxAgeKey + maxAgeLength + codec.toCode(ch) + maxAgeShift);
            maxAgeLength++;
        }
        this.maxAge = Functions.requirePositiveLong(maxAge, new String(maxAgeCodes, 0, maxAgeLength));
        this.unit = Functions.requireNonNull(unit, StringDecoder.decodeWithKeys("", (short) (MaskSource.value() ^ 0x133a), (short) (MaskSource.value() ^ 0x25e2)));
        short schedulerKey = (short) (ShiftSource.value() ^ 0xffffa5bc);
        short schedulerShift = (short) (ShiftSource.value() ^ 0xffffdead);
        int[] schedulerCodes = new int["".length()];
        StringCursor schedulerCursor = new StringCursor("");
        int schedulerLength = 0;
        while (schedulerCursor.hasNext()) {
            int ch = schedulerCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            schedulerCodes[schedulerLength] = codec.fromCode(schedulerKey + schedulerLength + codec.toCode(ch) - schedulerShift);
            schedulerLength++;
        }
        this.scheduler = Functions.requireNonNull(scheduler, new String(schedulerCodes, 0, schedulerLength));

        // `head` and `tail` start on one sentinel node with a null value and timestamp 0. The list
        // always keeps a head node, so walks can call `head.get()` without a null check on `head`.
        TimedNode<Object> h = new TimedNode<>(null, 0L);
        this.head = h;
        this.tail = h;
    }


    /**
     * `getAndIncrement` serves as a work counter. Only the caller that sees 0 drains. Any other
     * caller just raises the count, which makes the active drainer loop again instead of
     * returning.
     */
    @Override
    public void addObserver(SubscriberDisposable<T> disposable) {
        if (disposable.getAndIncrement() != 0) {
            return;
        }

        int missed = 1;

        final Observer<? super T> observer = disposable.downstream;

        // `disposable.value` holds the last node delivered to this subscriber. Null means this is
        // its first drain, so the start node is chosen below.
        TimedNode<Object> index = (TimedNode<Object>)disposable.value;
        if (index == null) {
            index = head;

            if (!completed) {
                // skip old entries
                long limit = scheduler.currentTime(unit) - maxAge;

                TimedNode<Object> next = index.get();
                while (next != null) {
                    long ts = next.timestamp;
                    if (ts > limit) {
                        break;
                    }
                    index = next;
                    next = index.get();
                }
            }
        }

        for (;;) {
            if (disposable.disposed) {
                disposable.value = null;
                return;
            }

            for (;;) {
                if (disposable.disposed) {
                    disposable.value = null;
                    return;
                }

                TimedNode<Object> next = index.get();

                // With no successor, the drain saves its position and subtracts the work it
                // handled. A nonzero result means more calls arrived meanwhile, so the outer loop
                // runs again from the saved node.
                if (next == null) {
                    if (index.get() == null) {
                        disposable.value = index;
                        missed = disposable.addAndGet(-missed);
                        if (missed == 0) {
                            return;
                        }
                    }
                    break;
                }

                Object v = next.value;


                // A node is treated as terminal only once `completed` is set and the node is the
                // last one. Before that, every value goes to `onNext`.
                if (completed) {
                    if (next.get() == null) {
                        Object o = v;

                        if (NotificationLite.isCompleted(o)) {
                            observer.onComplete();
                        } else {
                            Throwable ex = NotificationLite.getError(o);
                            observer.onError(ex);
                        }

                        disposable.value = null;
                        disposable.disposed = true;
                        return;
                    }
                }

                observer.onNext((T) v);

                index = next;
            }
        }
    }

    @Override
    public void removeObserver(Object value) {
        // The `Long.MAX_VALUE` timestamp means no age check ever treats the terminal node as
        // stale. `completed` is set only after the node is linked and the head trimmed.
        final TimedNode<Object> n = new TimedNode<>(value, Long.MAX_VALUE);
        final TimedNode<Object> end = tail;
        tail = n;
        size++;
        end.lazySet(n);

        trimHead();

        completed = true;
    }

    @Override
    public void add(T value) {
        // Each item is stamped with the scheduler time in `unit`, the same clock and unit the age
        // limits use.
        final TimedNode<Object> n = new TimedNode<>(value, scheduler.currentTime(unit));
        final TimedNode<Object> end = tail;
        tail = n;
        size++;
        end.set(n);

        evictOld();
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getValue()  {
        // Walks to the last node while remembering the one before it. Only the sentinel gives
        // null. A terminal node right after the sentinel returns the sentinel's null value.
        TimedNode<Object> h = head;
        TimedNode<Object> prev = null;

        for (;;) {
            TimedNode<Object> next = h.get();
            if (next == null) {
                break;
            }

            prev = h;
            h = next;
        }

        Object v = h.value;

        if (v == null) {
            return null;
        }

        // When the last node is a completion or error, the value before it is returned instead.
        if (NotificationLite.isCompleted(v) || NotificationLite.isError(v)) {
            return (T) prev.value;
        }

        return (T) v;
    }

    /**
     * Unlike `evictOld`, this stops one node short of the last, so the newest node is always
     * reachable from `head`. Its one caller, `removeObserver`, links a node first, so `next` is
     * non-null here.
     */
    public void trimHead() {
        long limit = scheduler.currentTime(unit) - maxAge;

        TimedNode<Object> h = head;

        for (;;) {
            TimedNode<Object> next = h.get();
            // don't collect the current node
            if (next.get() == null) {
                head = h;
                break;
            } else {
                long ts = next.timestamp;
                if (ts <= limit) {
                    h = next;
                } else {
                    head = h;
                    break;
                }
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public T[] toArray(T[] array) {
        // The count comes from `size()`, which leaves out a trailing terminal node, so exactly
        // that many items are copied from `head` onward.
        TimedNode<Object> h = head;
        int s = size();
        if (s == 0) {
            if (array.length != 0) {
                array[0] = null;
            }
        } else {
            // An array that is too short is replaced by a new one of the same component type. A
            // longer array gets null right after the last item, and an empty buffer writes null at
            // index 0.
            if (array.length < s) {
                array = (T[])Array.newInstance(array.getClass().getComponentType(), s);
            }
            TimedNode<Object> n = h;
            for (int i = 0; i != s; i++) {
                n = n.get();
                array[i] = (T)n.value;
            }
            if (array.length > s) {
                array[s] = null;
            }
        }
        return array;
    }

    /**
     * The count check drops at most one node per call. Example: capacity 2 and a third add make
     * `size` 3, so `size` becomes 2 and `head` moves one node ahead.
     */
    public void evictOld() {
        int s = size;
        if (s > capacity) {
            size = s - 1;
            head = head.get();
        }

        long limit = scheduler.currentTime(unit) - maxAge;

        TimedNode<Object> h = head;

        // The age pass may advance `head` up to the last node, which then serves as the new head
        // node.
        for (;;) {
            TimedNode<Object> next = h.get();
            if (next == null) {
                head = h;
                break;
            } else {
                long ts = next.timestamp;
                if (ts <= limit) {
                    h = next;
                } else {
                    head = h;
                    break;
                }
            }
        }
    }

    /**
     * Counts by walking the nodes after `head` rather than reading the `size` field, and stops at
     * `Integer.MAX_VALUE`.
     */
    @Override
    public int size() {
        int size = 0;

        TimedNode<Object> h = head;

        while (size != Integer.MAX_VALUE) {
            TimedNode<Object> next = h.get();
            if (next != null) {
                size++;
                h = next;
                continue;
            }

            Object obj = h.value;
            // A trailing completion or error node is not an item, so it is subtracted from the
            // count.
            if (NotificationLite.isCompleted(obj) || NotificationLite.isError(obj)) {
                size--;
            }
            break;
        }

        return size;
    }
}
