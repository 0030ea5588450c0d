/*
 * A closeable source of bytes that reads into a Buffer2 and exposes its Timeout.
 */
package app.ui;

import java.io.Closeable;
import java.io.IOException;

public interface ReadableChannel extends Closeable {
    @Override
    void close() throws IOException;

    Timeout timeout();

    long read(Buffer2 sink, long byteCount) throws IOException;
}
