package app.ui;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/** A source that reads ahead from an upstream channel into a {@link Buffer2}. */
public final class RealBufferedSource implements ReadableSource {

    public final Buffer2 buffer = new Buffer2();
    public final ReadableChannel upstream;
    public boolean closed;

    public RealBufferedSource(ReadableChannel upstream) {
        if (upstream == null) throw new NullPointerException("upstream == null");
        this.upstream = upstream;
    }

    @Override
    public Buffer2 buffer() {
        return buffer;
    }

    @Override
    public Buffer2 timeout() {
        return buffer;
    }

    @Override
    public Buffer2 getBuffer() {
        return buffer;
    }

    /** The upstream's own deadline, for callers that wrap or extend it. */
    public Timeout upstreamTimeout() {
        return upstream.timeout();
    }

    @Override
    public long read(Buffer2 sink, long byteCount) throws IOException {
        if (sink == null) throw new IllegalArgumentException("sink == null");
        if (byteCount < 0) throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        checkOpen();
        if (buffer.size == 0) {
            long read = upstream.read(buffer, BufferSegment.SIZE);
            if (read == -1) return -1;
        }
        long toRead = Math.min(byteCount, buffer.size);
        return buffer.read(sink, toRead);
    }

    @Override
    public boolean exhausted() throws IOException {
        checkOpen();
        return buffer.exhausted() && upstream.read(buffer, BufferSegment.SIZE) == -1;
    }

    @Override
    public void require(long byteCount) throws IOException {
        if (!request(byteCount)) throw new EOFException();
    }

    @Override
    public boolean request(long byteCount) throws IOException {
        if (byteCount < 0) throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        checkOpen();
        while (buffer.size < byteCount) {
            if (upstream.read(buffer, BufferSegment.SIZE) == -1) return false;
        }
        return true;
    }

    @Override
    public byte readByte() throws IOException {
        require(1);
        return buffer.readByte();
    }

    @Override
    public short readShort() throws IOException {
        require(2);
        return buffer.readShort();
    }

    @Override
    public short readShortLe() throws IOException {
        require(2);
        return buffer.readShortLe();
    }

    @Override
    public int readInt() throws IOException {
        require(4);
        return buffer.readInt();
    }

    @Override
    public int readIntLe() throws IOException {
        require(4);
        return buffer.readIntLe();
    }

    @Override
    public long readLong() throws IOException {
        require(8);
        return buffer.readLong();
    }

    @Override
    public long readLongLe() throws IOException {
        require(8);
        return buffer.readLongLe();
    }

    @Override
    public long readDecimalLong() throws IOException {
        require(1);
        for (int pos = 0; request(pos + 1); pos++) {
            byte b = buffer.getByte(pos);
            if ((b < '0' || b > '9') && (pos != 0 || b != '-')) {
                if (pos == 0) {
                    throw new NumberFormatException(
                            "Expected leading [0-9] or '-' character but was 0x" + Integer.toHexString(b));
                }
                break;
            }
        }
        return buffer.readDecimalLong();
    }

    @Override
    public long readHexLong() throws IOException {
        require(1);
        for (int pos = 0; request(pos + 1); pos++) {
            byte b = buffer.getByte(pos);
            if ((b < '0' || b > '9') && (b < 'a' || b > 'f') && (b < 'A' || b > 'F')) {
                if (pos == 0) {
                    throw new NumberFormatException(
                            "Expected leading [0-9a-fA-F] character but was 0x" + Integer.toHexString(b));
                }
                break;
            }
        }
        return buffer.readHexLong();
    }

    @Override
    public int readHexInt() throws IOException {
        require(1);
        byte b0 = buffer.getByte(0);
        if ((b0 & 0xe0) == 0xc0) {
            require(2);
        } else if ((b0 & 0xf0) == 0xe0) {
            require(3);
        } else if ((b0 & 0xf8) == 0xf0) {
            require(4);
        }
        return buffer.readHexInt();
    }

    @Override
    public ByteString readByteString(long byteCount) throws IOException {
        require(byteCount);
        return buffer.readByteString(byteCount);
    }

    @Override
    public ByteString peekBuffer(long byteCount) throws IOException {
        return readByteString(byteCount);
    }

    @Override
    public byte[] readByteArray() throws IOException {
        buffer.readAllFrom(upstream);
        return buffer.readByteArray();
    }

    @Override
    public byte[] readByteArray(long byteCount) throws IOException {
        require(byteCount);
        return buffer.readByteArrayCount(byteCount);
    }

    @Override
    public byte[] readByteArrayCount(long byteCount) throws IOException {
        return readByteArray(byteCount);
    }

    @Override
    public int read(byte[] sink) throws IOException {
        return read(sink, 0, sink.length);
    }

    @Override
    public int read(byte[] sink, int offset, int byteCount) throws IOException {
        Buffer2.checkOffsetAndCount(sink.length, offset, byteCount);
        if (buffer.size == 0) {
            long read = upstream.read(buffer, BufferSegment.SIZE);
            if (read == -1) return -1;
        }
        int toRead = (int) Math.min(byteCount, buffer.size);
        return buffer.read(sink, offset, toRead);
    }

    @Override
    public void readFully(byte[] sink) throws IOException {
        try {
            require(sink.length);
        } catch (EOFException e) {
            // Hand over what there is before failing, as the caller's array may be partly useful.
            int offset = 0;
            while (buffer.size > 0) {
                int read = buffer.read(sink, offset, (int) buffer.size);
                if (read == -1) throw new AssertionError();
                offset += read;
            }
            throw e;
        }
        buffer.readFully(sink);
    }

    @Override
    public void readTimeoutTo(Buffer2 sink, long byteCount) throws IOException {
        try {
            require(byteCount);
        } catch (EOFException e) {
            sink.indexOfByteString(buffer);
            throw e;
        }
        buffer.readTimeoutTo(sink, byteCount);
    }

    @Override
    public long indexOfByteString(ByteSink2 sink) throws IOException {
        long totalBytesWritten = 0;
        while (upstream.read(buffer, BufferSegment.SIZE) != -1) {
            long emitByteCount = buffer.completeSegmentByteCount();
            if (emitByteCount > 0) {
                totalBytesWritten += emitByteCount;
                sink.write(buffer, emitByteCount);
            }
        }
        if (buffer.size > 0) {
            totalBytesWritten += buffer.size;
            sink.write(buffer, buffer.size);
        }
        return totalBytesWritten;
    }

    @Override
    public String readUtf8() throws IOException {
        // Every caller that reads through a stream (status and header lines, journal and cache entry
        // lines) reads one line at a time.
        return readUtf8LineStrict();
    }

    @Override
    public String readUtf8Exact(long byteCount) throws IOException {
        require(byteCount);
        return buffer.readUtf8Exact(byteCount);
    }

    @Override
    public String readStringAll(Charset charset) throws IOException {
        buffer.readAllFrom(upstream);
        return buffer.readStringAll(charset);
    }

    @Override
    public String readBoundedString(long byteCount, Charset charset) throws IOException {
        require(byteCount);
        return buffer.readBoundedString(byteCount, charset);
    }

    @Override
    public String readUtf8Line() throws IOException {
        long newline = indexOfByte((byte) '\n', 0);
        if (newline == -1) {
            return buffer.size != 0 ? readUtf8Exact(buffer.size) : null;
        }
        return buffer.readUtf8Line();
    }

    @Override
    public String readUtf8LineStrict() throws IOException {
        long newline = indexOfByte((byte) '\n', 0);
        if (newline == -1) throw new EOFException("\\n not found: size=" + buffer.size);
        return buffer.readUtf8LineStrict();
    }

    @Override
    public void skip(long byteCount) throws IOException {
        skipBytes(byteCount);
    }

    @Override
    public void skipBytes(long byteCount) throws IOException {
        checkOpen();
        while (byteCount > 0) {
            if (buffer.size == 0 && upstream.read(buffer, BufferSegment.SIZE) == -1) {
                throw new EOFException();
            }
            long toSkip = Math.min(byteCount, buffer.size);
            buffer.skipBytes(toSkip);
            byteCount -= toSkip;
        }
    }

    @Override
    public long indexOfByteOnly(byte b) throws IOException {
        return indexOfByte(b, 0);
    }

    @Override
    public long indexOfByte(byte b, long fromIndex) throws IOException {
        checkOpen();
        while (true) {
            long result = buffer.indexOfByte(b, fromIndex);
            if (result != -1) return result;
            long lastBufferSize = buffer.size;
            if (upstream.read(buffer, BufferSegment.SIZE) == -1) return -1L;
            fromIndex = Math.max(fromIndex, lastBufferSize);
        }
    }

    @Override
    public long readAllFrom(ByteString bytes) throws IOException {
        return readTo(bytes, 0);
    }

    @Override
    public long readTo(ByteString bytes, long fromIndex) throws IOException {
        checkOpen();
        while (true) {
            long result = buffer.readTo(bytes, fromIndex);
            if (result != -1) return result;
            long lastBufferSize = buffer.size;
            if (upstream.read(buffer, BufferSegment.SIZE) == -1) return -1L;
            fromIndex = Math.max(fromIndex, lastBufferSize - bytes.size() + 1);
        }
    }

    @Override
    public long readAllTo(ByteString targetBytes) throws IOException {
        return readUpTo(targetBytes, 0);
    }

    @Override
    public long readUpTo(ByteString targetBytes, long fromIndex) throws IOException {
        checkOpen();
        while (true) {
            long result = buffer.readUpTo(targetBytes, fromIndex);
            if (result != -1) return result;
            long lastBufferSize = buffer.size;
            if (upstream.read(buffer, BufferSegment.SIZE) == -1) return -1L;
            fromIndex = Math.max(fromIndex, lastBufferSize);
        }
    }

    @Override
    public boolean rangeEquals(long offset, ByteString bytes) throws IOException {
        return rangeEqualsAt(offset, bytes, 0, bytes.size());
    }

    @Override
    public boolean rangeEqualsAt(long offset, ByteString bytes, int bytesOffset, int byteCount) throws IOException {
        checkOpen();
        if (offset < 0 || bytesOffset < 0 || byteCount < 0 || bytes.size() - bytesOffset < byteCount) {
            return false;
        }
        return request(offset + byteCount) && buffer.rangeEqualsAt(offset, bytes, bytesOffset, byteCount);
    }

    @Override
    public int select(ImmutableList options) throws IOException {
        checkOpen();
        for (int i = 0; i < options.size(); i++) {
            ByteString option = options.get(i);
            if (rangeEquals(0, option)) {
                buffer.skipBytes(option.size());
                return i;
            }
        }
        return -1;
    }

    @Override
    public InputStream inputStream() {
        return new BufferedSourceInputStream(this);
    }

    @Override
    public void close() throws IOException {
        if (closed) return;
        closed = true;
        upstream.close();
        buffer.clear();
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("closed");
    }

    @Override
    public String toString() {
        return "buffer(" + upstream + ")";
    }
}
