package app.ui;

/**
 * A grow-only list of values stored in fixed-size array chunks, where the
 * last slot of each chunk links to the next chunk.
 *
 * @param <T> the value type held
 */
public class ChunkedList2<T> {
    /** The head chunk. */
    public final Object[] head;
    /** The last chunk. */
    public Object[] tail;
    /** The number of elements in the last chunk. */
    public int size;

    public final int chunkSize;

    /**
     * Constructs an empty list.
     *
     * @param chunkSize the size of the array chunks in this list
     */
    public ChunkedList2(int chunkSize) {
        this.chunkSize = chunkSize;
        this.head = new Object[chunkSize + 1];
        this.tail = head;
    }

    /**
     * Appends a value to the list.
     *
     * @param value the value to add
     */
    public void add(T value) {
        final int s = chunkSize;
        int idx = size;
        if (idx == s) {
            Object[] next = new Object[s + 1];
            tail[s] = next;
            tail = next;
            idx = 0;
        }
        tail[idx] = value;
        size = idx + 1;
    }

    /**
     * Calls pred with the supplied first value and each element in turn,
     * stopping at the first null element or when pred returns true.
     * @param <S> the first value's type
     * @param first the value for the predicate's first value
     * @param pred the predicate to call
     * @throws Exception on predicate error
     */
    public <S> void forEachUntil(S first, ThrowingBiPredicate<? super S, ? super T> pred) throws Exception {
        final int s = chunkSize;
        Object[] a = head;
        while (a != null) {
            for (int i = 0; i < s; i++) {
                Object o = a[i];
                if (o == null) {
                    return;
                }
                if (pred.test(first, (T)o)) {
                    return;
                }
            }

            a = (Object[]) a[s];
        }
    }

    /**
     * Hands the elements to the subscriber; within a chunk it moves on to the
     * next chunk at a null element, and it stops at a terminal element.
     * @param <U> the subscriber's value type
     * @param subscriber the consumer of elements
     * @return true if a terminal element was handed over
     */
    public <U> boolean anyMatch(Subscriber2<? super U> subscriber) {
        final int s = chunkSize;
        Object[] a = head;
        while (a != null) {
            for (int i = 0; i < s; i++) {
                Object o = a[i];
                if (o == null) {
                    break;
                }
                if (NotificationUtil.accept(o, subscriber)) {
                    return true;
                }
            }
            a = (Object[]) a[s];
        }
        return false;
    }

    /**
     * Sets the first slot of the head chunk.
     *
     * @param first the value to set at the first position
     */
    public void setFirst(T first) {
        head[0] = first;
    }

    /**
     * Hands the elements to the observer; within a chunk it moves on to the
     * next chunk at a null element, and it stops at a terminal element.
     * @param <U> the observer's value type
     * @param subscriber the consumer of elements
     * @return true if a terminal element was handed over
     */
    public <U> boolean anyMatchJ(Observer<? super U> subscriber) {
        final int s = chunkSize;
        Object[] a = head;
        while (a != null) {
            for (int i = 0; i < s; i++) {
                Object o = a[i];
                if (o == null) {
                    break;
                }
                if (NotificationUtil.acceptObserver(o, subscriber)) {
                    return true;
                }
            }
            a = (Object[]) a[s];
        }
        return false;
    }

    /**
     * Applies the predicate to the elements of each chunk; within a chunk it
     * moves on to the next chunk at a null element, and it stops when the predicate returns true.
     * @param consumer the predicate to apply
     */
    public void forEachMatch(ValuePredicate<? super T> consumer) {
        final int s = chunkSize;
        Object[] c = head;
        while (c != null) {
            for (int i = 0; i < s; i++) {
                Object o = c[i];
                if (o == null) {
                    break;
                }
                if (consumer.test((T) o)) {
                    return;
                }
            }
            c = (Object[]) c[s];
        }
    }
}
