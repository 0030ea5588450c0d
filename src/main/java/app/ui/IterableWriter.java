/*
 * Encodes an Iterable by handing each element, in iteration order, to a delegate encoder, all into
 * the same writer. A null iterable writes nothing.
 */
package app.ui;

import java.io.IOException;

public class IterableWriter extends ValueEncoder {
    public final ValueEncoder delegate;

    public IterableWriter(ValueEncoder delegate) {
        this.delegate = delegate;
    }

    public void writeAll(RequestBuilder7 writer, Iterable aVoid) throws IOException {
        if (aVoid == null) {
            return;
        }
        for (Object object : aVoid) {
            delegate.writeValue(writer, object);
        }
    }

    @Override
    public void writeValue(RequestBuilder7 writer, Object value) throws IOException {
        // Casts without a check, so any value that is not an Iterable throws ClassCastException.
        Iterable aVoid = (Iterable) value;
        writeAll(writer, aVoid);
    }
}
