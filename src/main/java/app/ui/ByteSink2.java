/*
 * Byte destination that takes a count of bytes from a Buffer2, can be flushed and closed, and
 * returns a Timeout from buffer().
 */
package app.ui;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface ByteSink2 extends Closeable, Flushable {
    void write(Buffer2 source, long byteCount) throws IOException;

    Timeout buffer();

    @Override
    void flush() throws IOException;

    @Override
    void close() throws IOException;
}
