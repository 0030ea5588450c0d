package app.ui;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

/** A response body of a length given up front; the connection is reused once it is read to the end. */
public final class FixedLengthSource extends AbstractStreamHandle {
    private final HttpWireCodec codec;
    private long bytesRemaining;

    public FixedLengthSource(HttpWireCodec codec, long length) throws IOException {
        super(codec, null);
        this.codec = codec;
        this.bytesRemaining = length;
        if (bytesRemaining == 0) {
            closeInternal(true);
        }
    }

    @Override
    public long read(Buffer2 sink, long byteCount) throws IOException {
        if (byteCount < 0) {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        }
        if (closed) {
            throw new IllegalStateException("closed");
        }
        if (bytesRemaining == 0) {
            return -1;
        }
        long read = HttpWireCodec.getSource(codec).read(sink, Math.min(bytesRemaining, byteCount));
        if (read == -1) {
            closeInternal(false); // The server didn't supply the promised content length.
            throw new ProtocolException("unexpected end of stream");
        }
        bytesRemaining -= read;
        if (bytesRemaining == 0) {
            closeInternal(true);
        }
        return read;
    }

    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        // What is left unread is skipped briefly so the connection can be reused; else it is not.
        if (bytesRemaining != 0 && !MessageFormatter.discard(this, 100, TimeUnit.MILLISECONDS)) {
            closeInternal(false);
        }
        closed = true;
    }
}
