/*
 * Node holding a fixed value; the AtomicReference it extends points to another node, so that link
 * can be set and read atomically.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class ValueNode2<T> extends AtomicReference<ValueNode2<T>> {
    private static final long SERIAL_ID = 6404226426336033100L;
    public final T value;

    public ValueNode2(T value) {
        this.value = value;
    }
}
