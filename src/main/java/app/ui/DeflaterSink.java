/*
 * Compresses the bytes written to it and pushes the compressed output into a wrapped ByteSink's
 * buffer. write hands each head segment of the source buffer to the Deflater. deflate drains the
 * Deflater into writable segments of the sink's buffer and emits them. flush adds a sync flush,
 * and close finishes the stream before ending the Deflater and closing the sink. The closed flag
 * makes repeated close calls return at once.
 */
package app.ui;

import java.io.IOException;
import java.util.zip.Deflater;

/**
 * Sink that compresses written data with a {@link Deflater} before passing it on.
 */
public final class DeflaterSink implements ByteSink2 {
    private final ByteSink sink;
    private final Deflater deflater;
    private boolean closed;

    /**
     * Both arguments are checked up front, so a null fails at construction instead of on the first
     * write.
     */
    public DeflaterSink(ByteSink source, Deflater deflater) {
        if (source == null) throw new IllegalArgumentException(
                StringDecryptor.decrypt("", (short) (OffsetProvider.get() ^ 0x7dab)));
        if (deflater == null) {
            short key = (short) (OffsetProvider.get() ^ 0x4e61);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codePoints[index] = codec.codePointOf(codec.valueOf(codePoint) - (key + key + index));
                index++;
            }
            throw new IllegalArgumentException(new String(codePoints, 0, index));
        }
        this.sink = source;
        this.deflater = deflater;
    }

    /**
     * Wraps a plain ByteSink2 in a buffered sink so compressed output can be written straight into
     * its buffer.
     */
    public DeflaterSink(ByteSink2 source, Deflater deflater) {
        this(StreamFactory.bufferedSink(source), deflater);
    }

    /**
     * Loops until the Deflater produces nothing and asks for more input. A round that produces
     * nothing while input is still pending simply tries again.
     */
    private void deflate(boolean end) throws IOException {
        Buffer2 buffer = sink.getBuffer();
        while (true) {
            BufferSegment segment = buffer.writableSegment(1);

            int deflated;
            if (end) {
                // 8192 - segment.limit is the room left in the segment, taking 8192 as the segment
                // size. SYNC_FLUSH forces out all pending output, so a flush sends everything
                // written so far.
                deflated = deflater
                        .deflate(segment.data, segment.limit, 8192 - segment.limit, Deflater.SYNC_FLUSH);
            } else {
                deflated = deflater
                        .deflate(segment.data, segment.limit, 8192 - segment.limit);
            }

            if (deflated > 0) {
                segment.limit += deflated;
                buffer.size += deflated;
                sink.emit();
            } else if (deflater.needsInput()) {
                // A segment that received no bytes is unlinked and returned to the pool, so no
                // empty tail is left in the buffer.
                if (segment.pos == segment.limit) {
                    buffer.head = segment.pop();
                    BufferPool.recycle(segment);
                }
                break;
            }
        }
    }

    /**
     * Returns the underlying sink's timeout.
     */
    @Override
    public Timeout buffer() {
        return sink.buffer();
    }

    @Override
    public void close() throws IOException {
        if (closed) return;

        // Emit deflated data to the underlying sink. If this fails, we'll
        // still need to close the deflater and the sink; otherwise we risk
        // leaking resources.
        Throwable thrown = null;
        // Each cleanup step runs even if an earlier one failed. Only the first failure is kept,
        // and it is rethrown after closed is set.
        try {
            finishDeflater();
        } catch (Throwable e) {
            thrown = e;
        }

        try {
            deflater.end();
        } catch (Throwable e) {
            if (thrown == null) thrown = e;
        }

        try {
            sink.close();
        } catch (Throwable e) {
            if (thrown == null) thrown = e;
        }
        closed = true;

        if (thrown != null) ByteUtils2.rethrow(thrown);
    }

    @Override
    public void flush() throws IOException {
        deflate(true);
        sink.flush();
    }

    @Override
    public void write(Buffer2 source, long byteCount)
            throws IOException {
        // Throws if byteCount is larger than the source holds.
        ByteUtils2.checkBounds(source.size, 0, byteCount);
        while (byteCount > 0) {
            // Share bytes from the head segment of 'source' with the deflater.
            BufferSegment head = source.head;
            // Takes at most the readable bytes of the head segment, so a long write is deflated
            // one segment at a time.
            int toDeflate = (int) Math.min(byteCount, head.limit - head.pos);
            deflater.setInput(head.data, head.pos, toDeflate);

            // Deflate those bytes into sink.
            deflate(false);

            // Mark the bytes as consumed.
            source.size -= toDeflate;
            head.pos += toDeflate;
            if (head.pos == head.limit) {
                source.head = head.pop();
                BufferPool.recycle(head);
            }

            byteCount -= toDeflate;
        }
    }

    @Override public String toString() {
        StringBuilder builder = new StringBuilder();
        short key = (short) (MaskProvider.get() ^ 0xffff9498);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[index] = codec.codePointOf(codec.valueOf(codePoint) - (key + index));
            index++;
        }
        return builder.append(new String(codePoints, 0, index)).append(sink)
                .append(StringDecryptor.decryptKeyedXor("", (short) (SeedProvider.get() ^ 0xffff80b1)))
                .toString();
    }

    /**
     * Finishes writing compressed data to the underlying sink without closing
     * it.
     */
    public void finishDeflater() throws IOException {
        // finish tells the Deflater that no more input follows, and deflate(false) then drains
        // what it produces into the sink, which stays open.
        deflater.finish();
        deflate(false);
    }
}
