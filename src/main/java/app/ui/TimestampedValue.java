/*
 * Pairs an immutable value with a long timestamp. As an AtomicReference to its own type, each
 * instance can also hold an atomically updated link to another instance.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class TimestampedValue extends AtomicReference<TimestampedValue> {

    private static final long serialVersionUID = 245354315435971818L;
    public final Object value;
    public final long timestamp;

    public TimestampedValue(Object value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
