/*
 * Tees a readable source into a cache sink. Each successful read is mirrored into the sink, and
 * end of stream closes the sink. A read failure or an early close aborts the cache write through
 * streamCanceller, and the closed flag makes that abort, or the sink close, happen at most once.
 */
package app.ui;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Source that copies everything it reads into a cache sink and aborts
 * the cache write when reading fails or the source is closed early.
 */
public class CancelOnTimeoutSource implements ReadableChannel {
    public final CacheInterceptor connection;
    public final ReadableSource delegate;
    public final ResourceSource streamCanceller;
    public final ByteSink buffer;
    public boolean closed;

    public CancelOnTimeoutSource(CacheInterceptor connection, ReadableSource delegate, ResourceSource streamCanceller2, ByteSink buffer) {
        this.connection = connection;
        this.delegate = delegate;
        this.streamCanceller = streamCanceller2;
        this.buffer = buffer;
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public void close() throws IOException {
        // An early close first tries discard with a 100 ms limit, and only when that fails is the
        // cache write aborted. The delegate is closed in every case.
        if (!closed && !MessageFormatter.discard(this, 100, TimeUnit.MILLISECONDS)) {
            closed = true;
            streamCanceller.abort();
        }
        delegate.close();
    }

    @Override
    public long read(Buffer2 sink, long byteCount) throws IOException {
        long bytesRead;
        try {
            bytesRead = delegate.read(sink, byteCount);
        }
        catch (IOException e) {
            if (!closed) {
                closed = true;
                streamCanceller.abort();
            }
            throw e;
        }
        if (bytesRead == -1) {
            if (!closed) {
                closed = true;
                buffer.close();
            }
            return -1;
        }
        // The new bytes sit at the tail of sink, so copying starts at its size minus bytesRead.
        // With 1000 bytes buffered after a 200-byte read, bytes 800 to 999 go to the cache, and
        // emit then pushes them on.
        sink.copyTo(buffer.getBuffer(), sink.size() - bytesRead, bytesRead);
        buffer.emit();
        return bytesRead;
    }
}
