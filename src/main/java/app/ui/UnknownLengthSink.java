package app.ui;

import java.io.IOException;

/** A request body of unknown length, sent in chunks that each start with their length in hex. */
public final class UnknownLengthSink implements ByteSink2 {
    private final HttpWireCodec codec;
    private final ForwardingTimeout timeout;
    private boolean closed;

    public UnknownLengthSink(HttpWireCodec codec) {
        this.codec = codec;
        this.timeout = new ForwardingTimeout(HttpWireCodec.getSourceBufferOf(codec).buffer());
    }

    @Override
    public Timeout buffer() {
        return timeout;
    }

    @Override
    public void write(Buffer2 source, long byteCount) throws IOException {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        if (byteCount == 0) {
            return;
        }
        WritableSink sink = HttpWireCodec.getSourceBufferOf(codec);
        sink.writeHexLong(byteCount);
        sink.writeUtf8("\r\n");
        sink.write(source, byteCount);
        sink.writeUtf8("\r\n");
    }

    @Override
    public synchronized void flush() throws IOException {
        if (closed) {
            return; // Don't throw; this stream might have been closed on the caller's behalf.
        }
        HttpWireCodec.getSourceBufferOf(codec).flush();
    }

    @Override
    public synchronized void close() throws IOException {
        if (closed) {
            return;
        }
        closed = true;
        HttpWireCodec.getSourceBufferOf(codec).writeUtf8("0\r\n\r\n");
        HttpWireCodec.detachTimeout(codec, timeout);
        HttpWireCodec.setState(codec, 3);
    }
}
