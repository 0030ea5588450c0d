/*
 * Byte sink that discards whatever is written by skipping byteCount bytes in the source buffer. It
 * reports no timeout and has nothing to flush or close.
 */
package app.ui;

import java.io.IOException;

public final class DiscardingSink implements ByteSink2 {
    @Override
    public Timeout buffer() {
        return Timeout.NONE;
    }

    @Override
    public void write(Buffer2 buffer, long byteCount) throws IOException {
        buffer.skip(byteCount);
    }

    @Override
    public void flush() throws IOException {
    }

    @Override
    public void close() throws IOException {
    }
}
