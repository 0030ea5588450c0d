/*
 * Wraps a ByteSink2 with an in-memory Buffer2 so callers can write numbers, strings, byte arrays
 * and other sources through one fluent interface, most calls returning this sink for chaining. A
 * typical write rejects use after close, appends to the shared buffer, then calls emit, which
 * hands the wrapped sink only the byte count the buffer reports from byteCountForEmit, so some
 * bytes can stay buffered between calls. flush and close push everything still pending, and close
 * also closes the wrapped sink once. Besides the buffer, the only changing state is the closed
 * flag, which this class sets only in close.
 */
package app.ui;

import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public final class RealBufferedSink implements WritableSink {

    /**
     * Holds bytes written but not yet passed to sink; it is public and returned by getBuffer as
     * the same instance, and emit, flush and close drain it into sink.
     */
    public final Buffer2 buffer = new Buffer2();

    /**
     * Downstream destination: every drain of the buffer goes through sink.write, and close ends by
     * closing it.
     */
    public final ByteSink2 sink;

    /**
     * Set by close; the guard at the top of each write method reads it, and close returns early
     * when it is already true, so a second close does nothing.
     */
    public boolean closed;

    public RealBufferedSink(ByteSink2 sink) {
        // A null destination is rejected here with NullPointerException, which lets every later
        // method call sink without its own check.
        if (sink == null) throw new NullPointerException(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x21a9)));
        this.sink = sink;
    }

    @Override
    public OutputStream openOutputStream() {
        // The stream wraps this sink, so bytes written through it land in the same buffer and
        // follow the same emit rules.
        return new SinkOutputStream(this);
    }

    @Override
    public ByteSink writeUtf8(String string) throws IOException {
        // Each guarded write throws IllegalStateException after close before touching the buffer,
        // so a closed sink never gains new bytes.
        if (closed) throw new IllegalStateException(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x4b97), (short) (RandomSource2.nextRandomInt() ^ 0x334)));
        buffer.writeUtf8(string);
        // emit decides how much of the appended text leaves now; the rest waits for a later emit,
        // flush or close.
        return emit();
    }

    @Override
    public ByteSink writeDecimalLong(long v) throws IOException {
        if (closed) throw new IllegalStateException(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x505c)));
        buffer.writeDecimalLong(v);
        return emit();
    }

    @Override
    public ByteSink writeByte(int b) throws IOException {
        if (closed) throw new IllegalStateException(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x6bd1)));
        buffer.writeByte(b);
        return emit();
    }

    @Override
    public Buffer2 getBuffer() {
        // Returns the live field rather than a copy, so bytes appended to it directly leave only
        // when a later emit, flush or close runs.
        return buffer;
    }

    @Override
    public ByteSink writeHexLong(long v) throws IOException {
        if (closed) {
            // decode the exception message
            short seed = (short) (RandomSource2.nextRandomInt() ^ 0x269a);
            short offset = (short) (RandomSource2.nextRandomInt() ^ 0x2706);
            int[] decoded = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            // The exception text is assembled one code point at a time through CharCodec before
            // the throw; the buffer is left exactly as it was.
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                decoded[count] = codec.fromValue(codec.toValue(codePoint) - (seed + count) - offset);
                count++;
            }
            throw new IllegalStateException(new String(decoded, 0, count));
        }
        buffer.writeHexLong(v);
        return emit();
    }

    @Override
    public ByteSink writeStringRange(String string, int beginIndex, int endIndex, Charset charset) throws IOException {
        if (closed) throw new IllegalStateException(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x415e)));
        // The range and charset go to the buffer unchanged, so any bounds checking on beginIndex
        // and endIndex is left to Buffer2.
        buffer.writeStringRange(string, beginIndex, endIndex, charset);
        return emit();
    }

    @Override
    public Timeout buffer() {
        return sink.buffer();
    }

    @Override
    public Timeout timeout() {
        return sink.buffer();
    }

    @Override
    public ByteSink writeBuffer(Buffer2 source, long byteCount) throws IOException {
        // Goes through write so the closed check and the emit happen in one place; unlike write,
        // this variant returns the sink for chaining.
        write(source, byteCount);
        return this;
    }

    @Override
    public ByteSink writeLongLe(long v) throws IOException {
        if (closed) throw new IllegalStateException(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x2afa), (short) (RandomSource2.nextRandomInt() ^ 0x783f)));
        // The little-endian variants delegate to the buffer's Le writers, so byte layout is
        // decided there, not here.
        buffer.writeLongLe(v);
        return emit();
    }

    @Override
    public ByteSink emitCompleteSegments() throws IOException {
        if (closed) {
            // decode the exception message
            short seed = (short) (SeedGenerator2.nextInt() ^ 0x2c3e);
            int[] decoded = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                decoded[count] = codec.fromValue(seed + seed + count + codec.toValue(codePoint));
                count++;
            }
            throw new IllegalStateException(new String(decoded, 0, count));
        }
        // Unlike emit, this asks the buffer for completeSegmentByteCount, so only what the buffer
        // counts as complete segments is sent; a count of zero skips the sink call entirely.
        long byteCount = buffer.completeSegmentByteCount();
        if (byteCount > 0L) sink.write(buffer, byteCount);
        return this;
    }

    @Override
    public ByteSink writeIntLe(int i) throws IOException {
        if (closed) {
            // decode the exception message
            short seed = (short) (RandomSource2.nextRandomInt() ^ 0x678d);
            int[] decoded = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                decoded[count] = codec.fromValue(codec.toValue(codePoint) - (seed + seed + count));
                count++;
            }
            throw new IllegalStateException(new String(decoded, 0, count));
        }
        buffer.writeIntLe(i);
        return emit();
    }

    @Override
    public ByteSink writeBytes(byte[] source) throws IOException {
        if (closed) {
            // decode the exception message
            short seed = (short) (RandomSource2.nextRandomInt() ^ 0x26b0);
            int[] decoded = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                decoded[count] = codec.fromValue(seed + seed + seed + count + codec.toValue(codePoint));
                count++;
            }
            throw new IllegalStateException(new String(decoded, 0, count));
        }
        buffer.writeBytes(source);
        return emit();
    }

    @Override
    public void close() throws IOException {
        // Repeated close calls return here without writing or closing the wrapped sink again.
        if (closed) return;

        // Emit buffered data to the underlying sink. If this fails, we still need
        // to close the sink; otherwise we risk leaking resources.
        Throwable thrown = null;
        try {
            // On close, pending bytes are written in full rather than by the emit rule, so nothing
            // buffered is held back.
            if (buffer.size > 0) {
                sink.write(buffer, buffer.size);
            }
        } catch (Throwable e) {
            thrown = e;
        }

        try {
            sink.close();
        } catch (Throwable e) {
            // Only the first failure is kept: if the write already failed, a failure from
            // sink.close is dropped.
            if (thrown == null) thrown = e;
        }
        // closed is set before rethrowing, so even a close that failed marks the sink closed and
        // later calls return early.
        closed = true;

        // Rethrowing only after both steps have run means the caller still sees the failure while
        // the wrapped sink has already been asked to close.
        if (thrown != null) ByteUtils2.rethrow(thrown);
    }

    @Override
    public ByteSink writeByteRange(byte[] source, int offset, int byteCount) throws IOException {
        if (closed) {
            // decode the exception message
            short seed = (short) (SeedGenerator.seedInt() ^ 0xffff9679);
            int[] decoded = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                decoded[count] = codec.fromValue(codec.toValue(codePoint) - (seed + seed + count));
                count++;
            }
            throw new IllegalStateException(new String(decoded, 0, count));
        }
        buffer.writeByteRange(source, offset, byteCount);
        return emit();
    }

    @Override
    public void flush() throws IOException {
        if (closed) {
            // decode the exception message
            short seed = (short) (RandomSource.nextInt() ^ 0xffffd33e);
            short offset = (short) (RandomSource.nextInt() ^ 0xffffcb04);
            int[] decoded = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                decoded[count] = codec.fromValue(seed + count + codec.toValue(codePoint) + offset);
                count++;
            }
            throw new IllegalStateException(new String(decoded, 0, count));
        }
        // flush sends the whole buffer, not just what emit would, then flushes the wrapped sink so
        // its own buffering is pushed on as well.
        if (this.buffer.size > 0) {
            this.sink.write(this.buffer, this.buffer.size);
        }
        this.sink.flush();
    }

    @Override
    public ByteSink writeSource(ReadableChannel source, long byteCount) throws IOException {
        // Reads until exactly byteCount bytes have arrived, emitting after each read; for
        // byteCount 10000 and reads returning 4096, 4096 and 1808, the loop runs three times and
        // ends at 0, while a byteCount of zero or less returns at once.
        while (byteCount > 0L) {
            long bytesRead = source.read(buffer, byteCount);
            // A source that ends early throws EOFException; bytes from earlier reads have been
            // moved into the buffer and whatever emit released has already reached sink.
            if (bytesRead == -1L) throw new EOFException();
            byteCount -= bytesRead;
            emit();
        }
        return this;
    }

    @Override
    public ByteSink writeShortLe(int s) throws IOException {
        if (closed) {
            // decode the exception message
            short seed = (short) (SeedGenerator.seedInt() ^ 0xffffe878);
            short offset = (short) (SeedGenerator.seedInt() ^ 0xffffe534);
            int[] decoded = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                decoded[count] = codec.fromValue(codec.toValue(codePoint) - (seed + count) + offset);
                count++;
            }
            throw new IllegalStateException(new String(decoded, 0, count));
        }
        buffer.writeShortLe(s);
        return emit();
    }

    @Override
    public void write(Buffer2 source, long byteCount) throws IOException {
        if (closed) throw new IllegalStateException(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffe661)));
        // Moves byteCount bytes from source into this buffer before emitting; writeBuffer relies
        // on this method for both steps.
        buffer.write(source, byteCount);
        emit();
    }

    @Override
    public ByteSink emit() throws IOException {
        if (closed) throw new IllegalStateException(StringDecryptor.decryptSubtract(
                "", (short) (SeedGenerator2.nextInt() ^ 0x39c7), (short) (SeedGenerator2.nextInt() ^ 0x65b7)));
        // byteCountForEmit decides how many bytes leave now; when it is zero the wrapped sink is
        // not called at all.
        long byteCount = buffer.byteCountForEmit();
        if (byteCount > 0) sink.write(buffer, byteCount);
        return this;
    }

    @Override
    public ByteSink writeStringSegment(String string, int beginIndex, int endIndex) throws IOException {
        if (closed) throw new IllegalStateException(StringDecryptor.decryptShiftSub("",
                (short) (RandomSource.nextInt() ^ 0xffffef49), (short) (RandomSource.nextInt() ^ 0xffffb9a0)));
        buffer.writeStringSegment(string, beginIndex, endIndex);
        return emit();
    }

    @Override
    public long readAllFrom(ReadableChannel source) throws IOException {
        // A null source is rejected with IllegalArgumentException before any read takes place.
        if (source == null) {
            // decode the exception message
            short seed = (short) (RandomSource.nextInt() ^ 0xfffff3f0);
            int[] decoded = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                decoded[count] = codec.fromValue(codec.toValue(codePoint) - (seed + count));
                count++;
            }
            throw new IllegalArgumentException(new String(decoded, 0, count));
        }
        long totalBytesRead = 0;
        // Asks for 8192 bytes per read until the source reports -1, emitting after each chunk; for
        // reads returning 8192, 8192 and 3616 followed by -1, the method returns 20000.
        for (long readCount; (readCount = source.read(buffer, 8192L)) != -1; ) {
            totalBytesRead += readCount;
            emit();
        }
        return totalBytesRead;
    }

    @Override
    public ByteSink writeLong(long v) throws IOException {
        if (closed) {
            // decode the exception message
            short seed = (short) (SeedGenerator2.nextInt() ^ 0x11d6);
            int[] decoded = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                decoded[count] = codec.fromValue(codec.toValue(codePoint) - (seed + seed + seed + count));
                count++;
            }
            throw new IllegalStateException(new String(decoded, 0, count));
        }
        buffer.writeLong(v);
        return emit();
    }

    @Override
    public String toString() {
        // The result joins two runtime-built pieces of text around the wrapped sink's own
        // toString.
        StringBuilder builder = new StringBuilder()
                .append(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x76bc), (short) (SeedGenerator2.nextInt() ^ 0x2c50))).append(sink);
        // decode the closing text
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x5112);
        short offset = (short) (SeedGenerator2.nextInt() ^ 0x7bff);
        int[] decoded = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            decoded[count] = codec.fromValue(seed + count + codec.toValue(codePoint) - offset);
            count++;
        }
        return builder.append(new String(decoded, 0, count)).toString();
    }

    @Override
    public ByteSink writeShort(int s) throws IOException {
        if (closed) {
            // decode the exception message
            short seed = (short) (SeedGenerator2.nextInt() ^ 0x57db);
            int[] decoded = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                decoded[count] = codec.fromValue(seed + count + codec.toValue(codePoint));
                count++;
            }
            throw new IllegalStateException(new String(decoded, 0, count));
        }
        buffer.writeShort(s);
        return emit();
    }

    @Override
    public ByteSink writeInt(int i) throws IOException {
        if (closed) {
            // decode the exception message
            short seed = (short) (SeedGenerator2.nextInt() ^ 0x297c);
            short offset = (short) (SeedGenerator2.nextInt() ^ 0x439);
            int[] decoded = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                decoded[count] = codec.fromValue(codec.toValue(codePoint) - (seed + count) + offset);
                count++;
            }
            throw new IllegalStateException(new String(decoded, 0, count));
        }
        buffer.writeInt(i);
        return emit();
    }

    @Override
    public ByteSink writeStringCharset(String string, Charset charset) throws IOException {
        if (closed) {
            // decode the exception message
            short seed = (short) (SeedGenerator2.nextInt() ^ 0x559e);
            int[] decoded = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                decoded[count] = codec.fromValue(seed + seed + count + codec.toValue(codePoint));
                count++;
            }
            throw new IllegalStateException(new String(decoded, 0, count));
        }
        buffer.writeStringCharset(string, charset);
        return emit();
    }

    @Override
    public ByteSink writeFromSource(ByteString source) throws IOException {
        if (closed) {
            // decode the exception message
            short seed = (short) (RandomSource.nextInt() ^ 0xfffff6ce);
            int[] decoded = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                decoded[count] = codec.fromValue(codec.toValue(codePoint) - (seed + seed + seed + count));
                count++;
            }
            throw new IllegalStateException(new String(decoded, 0, count));
        }
        buffer.writeFromSource(source);
        return emit();
    }

    @Override
    public ByteSink writeDecimalInt(int i) throws IOException {
        if (closed) {
            // decode the exception message
            short seed = (short) (SeedGenerator.seedInt() ^ 0xfffff19d);
            short offset = (short) (SeedGenerator.seedInt() ^ 0xfffff840);
            int[] decoded = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                decoded[count] = codec.fromValue(seed + count + codec.toValue(codePoint) - offset);
                count++;
            }
            throw new IllegalStateException(new String(decoded, 0, count));
        }
        buffer.writeDecimalInt(i);
        return emit();
    }
}
