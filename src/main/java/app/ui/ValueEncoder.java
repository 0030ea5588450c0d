package app.ui;

import java.io.IOException;

public abstract class ValueEncoder<T> {

    public abstract void writeValue(RequestBuilder7 obj, T operation) throws IOException;

    /**
     * Returns a wrapper of this encoder that takes values of any type.
     */
    public final ValueEncoder<Object> asNullable() {
        return new ArrayEmitter(this);
    }

    /**
     * Returns a wrapper of this encoder that takes iterables of values.
     */
    public final ValueEncoder<Iterable<T>> asIterable() {
        return new IterableWriter(this);
    }
}
