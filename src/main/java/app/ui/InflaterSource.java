package app.ui;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/** A source that inflates (decompresses) the deflated bytes it reads from another source. */
public final class InflaterSource implements ReadableChannel {
    private final ReadableSource source;
    private final Inflater inflater;
    // Bytes handed to the inflater that it has not consumed yet; returned to the source when it finishes.
    private int bufferBytesHeldByInflater;
    private boolean closed;

    public InflaterSource(ReadableChannel source, Inflater inflater) {
        this(StreamFactory.bufferedSource(source), inflater);
    }

    public InflaterSource(ReadableSource source, Inflater inflater) {
        if (source == null) {
            throw new IllegalArgumentException("source == null");
        }
        if (inflater == null) {
            throw new IllegalArgumentException("inflater == null");
        }
        this.source = source;
        this.inflater = inflater;
    }

    @Override
    public long read(Buffer2 sink, long byteCount) throws IOException {
        if (byteCount < 0) {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        }
        if (closed) {
            throw new IllegalStateException("closed");
        }
        if (byteCount == 0) {
            return 0;
        }
        while (true) {
            boolean sourceExhausted = refillInput();
            try {
                BufferSegment tail = sink.writableSegment(1);
                int toRead = (int) Math.min(byteCount, BufferSegment.SIZE - tail.limit);
                int bytesInflated = inflater.inflate(tail.data, tail.limit, toRead);
                if (bytesInflated > 0) {
                    tail.limit += bytesInflated;
                    sink.size += bytesInflated;
                    return bytesInflated;
                }
                if (inflater.finished() || inflater.needsDictionary()) {
                    releaseInflatedBytes();
                    if (tail.pos == tail.limit) {
                        // The segment was taken for nothing; give it back.
                        sink.head = tail.pop();
                        BufferPool.recycle(tail);
                    }
                    return -1;
                }
                if (sourceExhausted) {
                    throw new EOFException("source exhausted prematurely");
                }
            } catch (DataFormatException e) {
                throw new IOException(e);
            }
        }
    }

    /**
     * Feeds the inflater more compressed bytes when it needs them. Returns true if the source is
     * exhausted and the inflater still needs input.
     */
    public boolean refillInput() throws IOException {
        if (!inflater.needsInput()) {
            return false;
        }
        releaseInflatedBytes();
        if (inflater.getRemaining() != 0) {
            throw new IllegalStateException("?");
        }
        if (source.exhausted()) {
            return true;
        }
        BufferSegment head = source.buffer().head;
        bufferBytesHeldByInflater = head.limit - head.pos;
        inflater.setInput(head.data, head.pos, bufferBytesHeldByInflater);
        return false;
    }

    private void releaseInflatedBytes() throws IOException {
        if (bufferBytesHeldByInflater == 0) {
            return;
        }
        int toRelease = bufferBytesHeldByInflater - inflater.getRemaining();
        bufferBytesHeldByInflater -= toRelease;
        source.skip(toRelease);
    }

    @Override
    public Timeout timeout() {
        // A buffered source stands in as its own (never expiring) timeout; the deadline that matters is upstream.
        if (source instanceof RealBufferedSource) {
            return ((RealBufferedSource) source).upstreamTimeout();
        }
        return source.timeout();
    }

    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        inflater.end();
        closed = true;
        source.close();
    }
}
