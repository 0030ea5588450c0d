package app.ui;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * An in-memory byte queue made of pooled segments: both a source (reads consume from the head)
 * and a sink (writes append at the tail). It is its own buffer and has no deadline, which is why
 * it stands in as the {@link Timeout} that {@link ReadableSource#timeout()} hands back.
 */
public final class Buffer2 extends Timeout implements ReadableSource, ByteSink, Cloneable {

    private static final byte[] DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    public BufferSegment head;
    public long size;

    public long size() {
        return size;
    }

    public Buffer2 timeout() {
        return this;
    }

    /** As a sink, a buffer's timeout is itself: it never expires. */
    @Override
    public Buffer2 buffer() {
        return this;
    }

    @Override
    public Buffer2 getBuffer() {
        return this;
    }

    @Override
    public OutputStream openOutputStream() {
        return new OutputStream() {
            @Override
            public void write(int b) {
                writeByte((byte) b);
            }

            @Override
            public void write(byte[] data, int offset, int byteCount) {
                writeByteRange(data, offset, byteCount);
            }
        };
    }

    @Override
    public InputStream inputStream() {
        return new InputStream() {
            @Override
            public int read() {
                return size > 0 ? readByte() & 0xff : -1;
            }

            @Override
            public int read(byte[] sink, int offset, int byteCount) {
                return Buffer2.this.read(sink, offset, byteCount);
            }

            @Override
            public int available() {
                return (int) Math.min(size, Integer.MAX_VALUE);
            }
        };
    }

    @Override
    public Buffer2 emitCompleteSegments() {
        return this;
    }

    @Override
    public Buffer2 emit() {
        return this;
    }

    @Override
    public boolean exhausted() {
        return size == 0;
    }

    @Override
    public void require(long byteCount) throws EOFException {
        if (size < byteCount) throw new EOFException();
    }

    @Override
    public boolean request(long byteCount) {
        return size >= byteCount;
    }

    /** Bytes of complete segments: what a buffered sink may write through without waiting. */
    public long completeSegmentByteCount() {
        long result = size;
        if (result == 0) return 0;
        BufferSegment tail = head.prev;
        if (tail.limit < BufferSegment.SIZE && tail.owner) {
            result -= tail.limit - tail.pos;
        }
        return result;
    }

    /** Bytes a buffered sink emits on {@code emit()}: everything buffered. */
    public long byteCountForEmit() {
        return size;
    }

    public Buffer2 copyTo(OutputStream out, long offset, long byteCount) throws IOException {
        checkOffsetAndCount(size, offset, byteCount);
        if (byteCount == 0) return this;
        BufferSegment s = head;
        for (; offset >= s.limit - s.pos; s = s.next) {
            offset -= s.limit - s.pos;
        }
        for (; byteCount > 0; s = s.next) {
            int pos = (int) (s.pos + offset);
            int toCopy = (int) Math.min(s.limit - pos, byteCount);
            out.write(s.data, pos, toCopy);
            byteCount -= toCopy;
            offset = 0;
        }
        return this;
    }

    public Buffer2 copyTo(Buffer2 out, long offset, long byteCount) {
        checkOffsetAndCount(size, offset, byteCount);
        if (byteCount == 0) return this;
        out.size += byteCount;
        BufferSegment s = head;
        for (; offset >= s.limit - s.pos; s = s.next) {
            offset -= s.limit - s.pos;
        }
        for (; byteCount > 0; s = s.next) {
            BufferSegment copy = new BufferSegment(s);
            copy.pos += offset;
            copy.limit = (int) Math.min(copy.pos + byteCount, copy.limit);
            if (out.head == null) {
                out.head = copy.next = copy.prev = copy;
            } else {
                out.head.prev.push(copy);
            }
            byteCount -= copy.limit - copy.pos;
            offset = 0;
        }
        return this;
    }

    public Buffer2 writeTo(OutputStream out, long byteCount) throws IOException {
        checkOffsetAndCount(size, 0, byteCount);
        BufferSegment s = head;
        while (byteCount > 0) {
            int toCopy = (int) Math.min(byteCount, s.limit - s.pos);
            out.write(s.data, s.pos, toCopy);
            s.pos += toCopy;
            size -= toCopy;
            byteCount -= toCopy;
            if (s.pos == s.limit) {
                BufferSegment toRecycle = s;
                head = s = toRecycle.pop();
                BufferPool.recycle(toRecycle);
            }
        }
        return this;
    }

    public Buffer2 writeTo(OutputStream out) throws IOException {
        return writeTo(out, size);
    }

    public Buffer2 readFrom(InputStream in) throws IOException {
        while (true) {
            BufferSegment tail = writableSegment(1);
            int maxToCopy = BufferSegment.SIZE - tail.limit;
            int bytesRead = in.read(tail.data, tail.limit, maxToCopy);
            if (bytesRead == -1) {
                if (tail.pos == tail.limit) {
                    head = tail.pop();
                    BufferPool.recycle(tail);
                }
                return this;
            }
            tail.limit += bytesRead;
            size += bytesRead;
        }
    }

    public byte getByte(long pos) {
        checkOffsetAndCount(size, pos, 1);
        for (BufferSegment s = head; true; s = s.next) {
            int segmentByteCount = s.limit - s.pos;
            if (pos < segmentByteCount) return s.data[s.pos + (int) pos];
            pos -= segmentByteCount;
        }
    }

    @Override
    public byte readByte() {
        if (size == 0) throw new IllegalStateException("size == 0");
        BufferSegment segment = head;
        byte b = segment.data[segment.pos++];
        size--;
        if (segment.pos == segment.limit) {
            head = segment.pop();
            BufferPool.recycle(segment);
        }
        return b;
    }

    @Override
    public short readShort() {
        if (size < 2) throw new IllegalStateException("size < 2: " + size);
        int s = (readByte() & 0xff) << 8 | (readByte() & 0xff);
        return (short) s;
    }

    @Override
    public int readInt() {
        if (size < 4) throw new IllegalStateException("size < 4: " + size);
        return (readByte() & 0xff) << 24
                | (readByte() & 0xff) << 16
                | (readByte() & 0xff) << 8
                | (readByte() & 0xff);
    }

    @Override
    public long readLong() {
        if (size < 8) throw new IllegalStateException("size < 8: " + size);
        return ((readInt() & 0xffffffffL) << 32) | (readInt() & 0xffffffffL);
    }

    @Override
    public short readShortLe() {
        return Short.reverseBytes(readShort());
    }

    @Override
    public int readIntLe() {
        return Integer.reverseBytes(readInt());
    }

    @Override
    public long readLongLe() {
        return Long.reverseBytes(readLong());
    }

    @Override
    public long readDecimalLong() {
        if (size == 0) throw new IllegalStateException("size == 0");
        long value = 0;
        int seen = 0;
        boolean negative = false;
        boolean done = false;
        while (!done && size > 0) {
            byte b = getByte(0);
            if (b >= '0' && b <= '9') {
                value = value * 10 + (b - '0');
            } else if (b == '-' && seen == 0) {
                negative = true;
            } else {
                if (seen == 0) {
                    throw new NumberFormatException(
                            "Expected leading [0-9] or '-' character but was 0x" + Integer.toHexString(b));
                }
                done = true;
                continue;
            }
            readByte();
            seen++;
        }
        return negative ? -value : value;
    }

    @Override
    public long readHexLong() {
        if (size == 0) throw new IllegalStateException("size == 0");
        long value = 0;
        int seen = 0;
        while (size > 0) {
            byte b = getByte(0);
            int digit;
            if (b >= '0' && b <= '9') {
                digit = b - '0';
            } else if (b >= 'a' && b <= 'f') {
                digit = b - 'a' + 10;
            } else if (b >= 'A' && b <= 'F') {
                digit = b - 'A' + 10;
            } else {
                if (seen == 0) {
                    throw new NumberFormatException(
                            "Expected leading [0-9a-fA-F] character but was 0x" + Integer.toHexString(b));
                }
                break;
            }
            if ((value & 0xf000000000000000L) != 0) throw new NumberFormatException("Number too large");
            value = (value << 4) | digit;
            readByte();
            seen++;
        }
        return value;
    }

    @Override
    public int readHexInt() throws EOFException {
        return readCodePoint();
    }

    /** Reads one UTF-8 encoded code point; malformed input reads as U+FFFD. */
    public int readCodePoint() throws EOFException {
        require(1);
        byte b0 = getByte(0);
        int codePoint;
        int byteCount;
        if ((b0 & 0x80) == 0) {
            codePoint = b0 & 0x7f;
            byteCount = 1;
        } else if ((b0 & 0xe0) == 0xc0) {
            codePoint = b0 & 0x1f;
            byteCount = 2;
        } else if ((b0 & 0xf0) == 0xe0) {
            codePoint = b0 & 0x0f;
            byteCount = 3;
        } else if ((b0 & 0xf8) == 0xf0) {
            codePoint = b0 & 0x07;
            byteCount = 4;
        } else {
            skipBytes(1);
            return 0xfffd;
        }
        require(byteCount);
        for (int i = 1; i < byteCount; i++) {
            byte b = getByte(i);
            if ((b & 0xc0) != 0x80) {
                skipBytes(i);
                return 0xfffd;
            }
            codePoint = (codePoint << 6) | (b & 0x3f);
        }
        skipBytes(byteCount);
        return codePoint;
    }

    public ByteString readByteString() {
        return new ByteString(readByteArray());
    }

    public ByteString readByteString(long byteCount) throws EOFException {
        return peekBuffer(byteCount);
    }

    @Override
    public ByteString peekBuffer(long byteCount) throws EOFException {
        return new ByteString(readByteArrayCount(byteCount));
    }

    @Override
    public void readTimeoutTo(Buffer2 sink, long byteCount) throws EOFException {
        if (size < byteCount) {
            sink.write(this, size);
            throw new EOFException();
        }
        sink.write(this, byteCount);
    }

    @Override
    public long indexOfByteString(ByteSink2 sink) throws IOException {
        long byteCount = size;
        if (byteCount > 0) sink.write(this, byteCount);
        return byteCount;
    }

    @Override
    public String readUtf8() {
        return readString(size, StandardCharsets.UTF_8);
    }

    @Override
    public String readUtf8Exact(long byteCount) throws EOFException {
        return readString(byteCount, StandardCharsets.UTF_8);
    }

    public String readString(Charset charset) {
        return readString(size, charset);
    }

    @Override
    public String readStringAll(Charset charset) {
        return readString(size, charset);
    }

    @Override
    public String readBoundedString(long byteCount, Charset charset) throws EOFException {
        return readString(byteCount, charset);
    }

    public String readString(long byteCount, Charset charset) {
        checkOffsetAndCount(size, 0, byteCount);
        if (byteCount > Integer.MAX_VALUE) throw new IllegalArgumentException("byteCount > Integer.MAX_VALUE: " + byteCount);
        if (byteCount == 0) return "";
        BufferSegment s = head;
        if (s.pos + byteCount > s.limit) {
            return new String(readByteArrayCount(byteCount), charset);
        }
        String result = new String(s.data, s.pos, (int) byteCount, charset);
        s.pos += byteCount;
        size -= byteCount;
        if (s.pos == s.limit) {
            head = s.pop();
            BufferPool.recycle(s);
        }
        return result;
    }

    @Override
    public String readUtf8Line() throws EOFException {
        long newline = indexOfByte((byte) '\n', 0);
        if (newline == -1) {
            return size != 0 ? readUtf8Exact(size) : null;
        }
        return readLine(newline);
    }

    @Override
    public String readUtf8LineStrict() throws EOFException {
        long newline = indexOfByte((byte) '\n', 0);
        if (newline == -1) throw new EOFException("\\n not found: size=" + size);
        return readLine(newline);
    }

    private String readLine(long newline) throws EOFException {
        if (newline > 0 && getByte(newline - 1) == '\r') {
            String result = readUtf8Exact(newline - 1);
            skipBytes(2);
            return result;
        }
        String result = readUtf8Exact(newline);
        skipBytes(1);
        return result;
    }

    @Override
    public byte[] readByteArray() {
        return readByteArrayCount(size);
    }

    @Override
    public byte[] readByteArray(long byteCount) {
        return readByteArrayCount(byteCount);
    }

    /** A copy of the buffered bytes; the buffer keeps them. */
    public byte[] toByteArray() {
        return clone().readByteArray();
    }

    @Override
    public byte[] readByteArrayCount(long byteCount) {
        checkOffsetAndCount(size, 0, byteCount);
        if (byteCount > Integer.MAX_VALUE) throw new IllegalArgumentException("byteCount > Integer.MAX_VALUE: " + byteCount);
        byte[] result = new byte[(int) byteCount];
        try {
            readFully(result);
        } catch (EOFException e) {
            throw new AssertionError(e);
        }
        return result;
    }

    @Override
    public int read(byte[] sink) {
        return read(sink, 0, sink.length);
    }

    @Override
    public void readFully(byte[] sink) throws EOFException {
        int offset = 0;
        while (offset < sink.length) {
            int read = read(sink, offset, sink.length - offset);
            if (read == -1) throw new EOFException();
            offset += read;
        }
    }

    @Override
    public int read(byte[] sink, int offset, int byteCount) {
        checkOffsetAndCount(sink.length, offset, byteCount);
        BufferSegment s = head;
        if (s == null) return -1;
        int toCopy = Math.min(byteCount, s.limit - s.pos);
        System.arraycopy(s.data, s.pos, sink, offset, toCopy);
        s.pos += toCopy;
        size -= toCopy;
        if (s.pos == s.limit) {
            head = s.pop();
            BufferPool.recycle(s);
        }
        return toCopy;
    }

    public void clear() {
        try {
            skipBytes(size);
        } catch (EOFException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public void skip(long byteCount) throws EOFException {
        skipBytes(byteCount);
    }

    @Override
    public void skipBytes(long byteCount) throws EOFException {
        while (byteCount > 0) {
            if (head == null) throw new EOFException();
            int toSkip = (int) Math.min(byteCount, head.limit - head.pos);
            size -= toSkip;
            byteCount -= toSkip;
            head.pos += toSkip;
            if (head.pos == head.limit) {
                BufferSegment toRecycle = head;
                head = toRecycle.pop();
                BufferPool.recycle(toRecycle);
            }
        }
    }

    @Override
    public Buffer2 writeFromSource(ByteString byteString) {
        byte[] data = byteString.toByteArray();
        return writeByteRange(data, 0, data.length);
    }

    @Override
    public Buffer2 writeUtf8(String string) {
        return writeStringSegment(string, 0, string.length());
    }

    public Buffer2 writeUtf8(String string, int beginIndex, int endIndex) {
        return writeStringSegment(string, beginIndex, endIndex);
    }

    /** Writes a one-byte length prefix. */
    public Buffer2 writeLength(int length) {
        return writeByte(length);
    }

    public Buffer2 writeText(String string) {
        return writeUtf8(string);
    }

    public Buffer2 writeString(String string) {
        return writeUtf8(string);
    }

    public Buffer2 writeRange(String string, int beginIndex, int endIndex) {
        return writeStringSegment(string, beginIndex, endIndex);
    }

    public Buffer2 write(ByteString byteString) {
        return writeFromSource(byteString);
    }

    public Buffer2 write(byte[] source, int offset, int byteCount) {
        return writeByteRange(source, offset, byteCount);
    }

    @Override
    public Buffer2 writeBuffer(Buffer2 source, long byteCount) {
        write(source, byteCount);
        return this;
    }

    @Override
    public Buffer2 writeStringSegment(String string, int beginIndex, int endIndex) {
        if (beginIndex < 0 || endIndex < beginIndex || endIndex > string.length()) {
            throw new IllegalArgumentException("beginIndex=" + beginIndex + " endIndex=" + endIndex);
        }
        byte[] data = string.substring(beginIndex, endIndex).getBytes(StandardCharsets.UTF_8);
        return writeByteRange(data, 0, data.length);
    }

    /** Writes one code point as UTF-8. */
    public Buffer2 writeCodePoint(int codePoint) {
        return writeUtf8(new String(Character.toChars(codePoint)));
    }

    public Buffer2 writeString(String string, Charset charset) {
        return writeStringCharset(string, charset);
    }

    @Override
    public Buffer2 writeStringCharset(String string, Charset charset) {
        return writeStringRange(string, 0, string.length(), charset);
    }

    @Override
    public Buffer2 writeStringRange(String string, int beginIndex, int endIndex, Charset charset) {
        if (beginIndex < 0 || endIndex < beginIndex || endIndex > string.length()) {
            throw new IllegalArgumentException("beginIndex=" + beginIndex + " endIndex=" + endIndex);
        }
        byte[] data = string.substring(beginIndex, endIndex).getBytes(charset);
        return writeByteRange(data, 0, data.length);
    }

    public Buffer2 writeByteArray(byte[] source) {
        return writeBytes(source);
    }

    @Override
    public Buffer2 writeBytes(byte[] source) {
        return writeByteRange(source, 0, source.length);
    }

    @Override
    public Buffer2 writeByteRange(byte[] source, int offset, int byteCount) {
        checkOffsetAndCount(source.length, offset, byteCount);
        int limit = offset + byteCount;
        while (offset < limit) {
            BufferSegment tail = writableSegment(1);
            int toCopy = Math.min(limit - offset, BufferSegment.SIZE - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, toCopy);
            offset += toCopy;
            tail.limit += toCopy;
        }
        size += byteCount;
        return this;
    }

    @Override
    public long readAllFrom(ReadableChannel source) throws IOException {
        long totalBytesRead = 0;
        for (long readCount; (readCount = source.read(this, BufferSegment.SIZE)) != -1; ) {
            totalBytesRead += readCount;
        }
        return totalBytesRead;
    }

    @Override
    public Buffer2 writeSource(ReadableChannel source, long byteCount) throws IOException {
        while (byteCount > 0) {
            long read = source.read(this, byteCount);
            if (read == -1) throw new EOFException();
            byteCount -= read;
        }
        return this;
    }

    @Override
    public Buffer2 writeByte(int b) {
        BufferSegment tail = writableSegment(1);
        tail.data[tail.limit++] = (byte) b;
        size += 1;
        return this;
    }

    /** Writes the code point as UTF-8 (1 to 4 bytes). */
    public Buffer2 writeUtf8CodePoint(int codePoint) {
        if (codePoint < 0x80) {
            writeByte(codePoint);
        } else if (codePoint < 0x800) {
            writeByte(codePoint >> 6 | 0xc0);
            writeByte(codePoint & 0x3f | 0x80);
        } else if (codePoint < 0x10000) {
            if (codePoint >= 0xd800 && codePoint <= 0xdfff) {
                // A lone surrogate can't be encoded.
                writeByte('?');
            } else {
                writeByte(codePoint >> 12 | 0xe0);
                writeByte(codePoint >> 6 & 0x3f | 0x80);
                writeByte(codePoint & 0x3f | 0x80);
            }
        } else if (codePoint <= 0x10ffff) {
            writeByte(codePoint >> 18 | 0xf0);
            writeByte(codePoint >> 12 & 0x3f | 0x80);
            writeByte(codePoint >> 6 & 0x3f | 0x80);
            writeByte(codePoint & 0x3f | 0x80);
        } else {
            throw new IllegalArgumentException("Unexpected code point: " + Integer.toHexString(codePoint));
        }
        return this;
    }

    @Override
    public Buffer2 writeShort(int s) {
        writeByte((s >>> 8) & 0xff);
        return writeByte(s & 0xff);
    }

    @Override
    public Buffer2 writeShortLe(int s) {
        return writeShort(Short.reverseBytes((short) s));
    }

    @Override
    public Buffer2 writeInt(int i) {
        writeByte((i >>> 24) & 0xff);
        writeByte((i >>> 16) & 0xff);
        writeByte((i >>> 8) & 0xff);
        return writeByte(i & 0xff);
    }

    @Override
    public Buffer2 writeIntLe(int i) {
        return writeInt(Integer.reverseBytes(i));
    }

    @Override
    public Buffer2 writeLong(long v) {
        writeInt((int) (v >>> 32));
        return writeInt((int) v);
    }

    @Override
    public Buffer2 writeLongLe(long v) {
        return writeLong(Long.reverseBytes(v));
    }

    @Override
    public Buffer2 writeDecimalLong(long v) {
        return writeUtf8(Long.toString(v));
    }

    @Override
    public Buffer2 writeDecimalInt(int i) {
        return writeDecimalLong(i);
    }

    @Override
    public Buffer2 writeHexLong(long v) {
        if (v == 0) return writeByte('0');
        int width = (Long.SIZE - Long.numberOfLeadingZeros(v) + 3) / 4;
        for (int shift = (width - 1) * 4; shift >= 0; shift -= 4) {
            writeByte(DIGITS[(int) ((v >>> shift) & 0xf)]);
        }
        return this;
    }

    BufferSegment writableSegment(int minimumCapacity) {
        if (minimumCapacity < 1 || minimumCapacity > BufferSegment.SIZE) throw new IllegalArgumentException();
        if (head == null) {
            head = BufferPool.obtain();
            return head.next = head.prev = head;
        }
        BufferSegment tail = head.prev;
        if (tail.limit + minimumCapacity > BufferSegment.SIZE || !tail.owner) {
            tail = tail.push(BufferPool.obtain());
        }
        return tail;
    }

    @Override
    public void write(Buffer2 source, long byteCount) {
        if (source == this) throw new IllegalArgumentException("source == this");
        checkOffsetAndCount(source.size, 0, byteCount);
        while (byteCount > 0) {
            // Move whole segments when the source head fits entirely; split off a prefix otherwise.
            if (byteCount < (source.head.limit - source.head.pos)) {
                BufferSegment tail = head != null ? head.prev : null;
                if (tail != null && tail.owner
                        && (byteCount + tail.limit - (tail.shared ? 0 : tail.pos) <= BufferSegment.SIZE)) {
                    source.head.writeTo(tail, (int) byteCount);
                    source.size -= byteCount;
                    size += byteCount;
                    return;
                }
                source.head = source.head.split((int) byteCount);
            }
            BufferSegment segmentToMove = source.head;
            long movedByteCount = segmentToMove.limit - segmentToMove.pos;
            source.head = segmentToMove.pop();
            if (head == null) {
                head = segmentToMove;
                head.next = head.prev = head;
            } else {
                BufferSegment tail = head.prev;
                tail = tail.push(segmentToMove);
                tail.compact();
            }
            source.size -= movedByteCount;
            size += movedByteCount;
            byteCount -= movedByteCount;
        }
    }

    @Override
    public long read(Buffer2 sink, long byteCount) {
        if (sink == null) throw new IllegalArgumentException("sink == null");
        if (byteCount < 0) throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        if (size == 0) return -1L;
        if (byteCount > size) byteCount = size;
        sink.write(this, byteCount);
        return byteCount;
    }

    @Override
    public long indexOfByteOnly(byte b) {
        return indexOfByte(b, 0);
    }

    @Override
    public long indexOfByte(byte b, long fromIndex) {
        if (fromIndex < 0) throw new IllegalArgumentException("fromIndex < 0");
        for (long i = fromIndex; i < size; i++) {
            if (getByte(i) == b) return i;
        }
        return -1L;
    }

    @Override
    public long readAllFrom(ByteString bytes) {
        return readTo(bytes, 0);
    }

    /** Index of the first occurrence of {@code bytes} at or after {@code fromIndex}, or -1. */
    @Override
    public long readTo(ByteString bytes, long fromIndex) {
        if (bytes.size() == 0) throw new IllegalArgumentException("bytes is empty");
        for (long i = Math.max(fromIndex, 0); i + bytes.size() <= size; i++) {
            if (rangeEqualsAt(i, bytes, 0, bytes.size())) return i;
        }
        return -1L;
    }

    @Override
    public long readAllTo(ByteString targetBytes) {
        return readUpTo(targetBytes, 0);
    }

    /** Index of the first byte at or after {@code fromIndex} that is in {@code targetBytes}, or -1. */
    @Override
    public long readUpTo(ByteString targetBytes, long fromIndex) {
        for (long i = Math.max(fromIndex, 0); i < size; i++) {
            byte b = getByte(i);
            for (int t = 0; t < targetBytes.size(); t++) {
                if (targetBytes.getByte(t) == b) return i;
            }
        }
        return -1L;
    }

    @Override
    public boolean rangeEquals(long offset, ByteString bytes) {
        return rangeEqualsAt(offset, bytes, 0, bytes.size());
    }

    @Override
    public boolean rangeEqualsAt(long offset, ByteString bytes, int bytesOffset, int byteCount) {
        if (offset < 0 || bytesOffset < 0 || byteCount < 0
                || size - offset < byteCount || bytes.size() - bytesOffset < byteCount) {
            return false;
        }
        for (int i = 0; i < byteCount; i++) {
            if (getByte(offset + i) != bytes.getByte(bytesOffset + i)) return false;
        }
        return true;
    }

    /** Consumes the first option that the buffer starts with and returns its index, or -1. */
    @Override
    public int select(ImmutableList options) {
        for (int i = 0; i < options.size(); i++) {
            ByteString option = options.get(i);
            if (rangeEquals(0, option)) {
                try {
                    skipBytes(option.size());
                } catch (EOFException e) {
                    throw new AssertionError(e);
                }
                return i;
            }
        }
        return -1;
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    public ByteString snapshot() {
        return new ByteString(clone().readByteArray());
    }

    @Override
    public Buffer2 clone() {
        Buffer2 result = new Buffer2();
        if (size == 0) return result;
        copyTo(result, 0, size);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Buffer2)) return false;
        Buffer2 that = (Buffer2) o;
        if (size != that.size) return false;
        for (long i = 0; i < size; i++) {
            if (getByte(i) != that.getByte(i)) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        for (long i = 0; i < size; i++) {
            result = 31 * result + getByte(i);
        }
        return result;
    }

    @Override
    public String toString() {
        return snapshot().toString();
    }

    static void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(
                    String.format("size=%s offset=%s byteCount=%s", size, offset, byteCount));
        }
    }
}
