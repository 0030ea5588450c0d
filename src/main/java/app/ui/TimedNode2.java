/*
 * Linked-list node holding a final value and timestamp. Because it extends AtomicReference to the
 * next node, the link can be set and read atomically.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class TimedNode2<T> extends AtomicReference<TimedNode2<T>> {
    private static final long serialVersionUID = 6404226426336033100L;
    public final long timestamp;
    public final T value;

    public TimedNode2(T value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
