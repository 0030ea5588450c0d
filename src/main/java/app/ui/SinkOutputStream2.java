/*
 * OutputStream adapter that writes bytes straight into a Buffer2. flush and close do nothing, so
 * the buffer stays usable after close.
 */
package app.ui;

import java.io.OutputStream;

public class SinkOutputStream2 extends OutputStream {
    public final Buffer2 sink;

    public SinkOutputStream2(Buffer2 sink) {
        this.sink = sink;
    }

    @Override
    public void write(int b) {
        // The cast keeps the low eight bits of b, as OutputStream.write(int) requires.
        sink.writeByte((byte) b);
    }

    @Override
    public void write(byte[] data, int offset, int byteCount) {
        sink.write(data, offset, byteCount);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    @Override
    public String toString() {
        return sink + TextCodec.decode("", (short) (CodecSeed.value() ^ 0x256c));
    }
}
