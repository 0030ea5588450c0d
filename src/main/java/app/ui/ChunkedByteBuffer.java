package app.ui;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * A byte buffer that stores the buffered data in a list of growing chunks; the first
 * chunk holds 1024 bytes by default.
 */
public class ChunkedByteBuffer extends OutputStream {

    /** An empty byte array instance. */
    private static final byte[] EMPTY = new byte[0];

    /** The list of buffers. */
    private final List<byte[]> buffers = new ArrayList<>();

    /**
     * The index of the current buffer.
     */
    private int index;

    /**
     * The total count of bytes in all the filled buffers.
     */
    private int offset;

    /**
     * The total count of the bytes.
     */
    private int count;

    /**
     * The current buffer.
     */
    private byte[] buffer;

    /**
     * Creates a new byte buffer with a default capacity of 1024 bytes.
     */
    public ChunkedByteBuffer() {
        this(1024);
    }

    /**
     * Creates a new byte buffer with the specified capacity.
     *
     * @param capacity
     *            the initial capacity
     * @throws IllegalArgumentException
     *             if the capacity is less than zero
     */
    public ChunkedByteBuffer(int capacity) {
        if (capacity < 0) {
            // the message prefix is decoded character by character
            short shift = (short) (SeedGenerator.seedInt() ^ 0xFFFF864D);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                codes[length] = mapper.glyphAt(shift + shift + length + mapper.indexOf(codePoint));
                length++;
            }
            throw new IllegalArgumentException(new String(codes, 0, length) + capacity);
        }
        synchronized (this) {
            addBuffer(capacity);
        }
    }

    /**
     * Adds a new buffer. May ignore the given size and instead uses an increased buffer length.
     *
     * @param size
     *            the size of the new buffer
     */
    private void addBuffer(int size) {
        if (index < buffers.size() - 1) {
            // recycle old buffer
            offset += buffer.length;
            index++;
            buffer = buffers.get(index);
        } else {
            // create new buffer
            int newOffset;
            if (buffer == null) {
                newOffset = 0;
            } else {
                newOffset = offset + buffer.length;
                size = Math.max(buffer.length << 1, size - offset);
            }
            offset = newOffset;
            index++;
            buffer = new byte[size];
            buffers.add(buffer);
        }
    }

    /**
     * Reads the whole stream into this buffer.
     *
     * @param in
     *            the stream to read from.
     * @return the number of bytes read from the stream
     */
    public synchronized int readFrom(InputStream in) throws IOException {
        int total = 0;
        int pos = count - offset;
        int read = in.read(buffer, pos, buffer.length - pos);
        while (read != -1) {
            total += read;
            pos += read;
            count += read;
            if (pos == buffer.length) {
                // buffer full, add buffer
                addBuffer(buffer.length);
                pos = 0;
            }
            read = in.read(buffer, pos, buffer.length - pos);
        }
        return total;
    }

    /**
     * Gets the content of this buffer as a byte array.
     *
     * @return the content as a byte array
     */
    public synchronized byte[] toByteArray() {
        int len = count;
        if (len == 0) {
            return EMPTY;
        }
        byte[] content = new byte[len];
        int pos = 0;
        for (byte[] buf : buffers) {
            int read = Math.min(buf.length, len);
            System.arraycopy(buf, 0, content, pos, read);
            pos += read;
            len -= read;
            if (len == 0) {
                break;
            }
        }
        return content;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.io.OutputStream#close()
     */
    @Override
    public void close() throws IOException {
    }

    /**
     * Clears this buffer.
     */
    public synchronized void reset() {
        count = 0;
        offset = 0;
        index = 0;
        buffer = buffers.get(index);
    }

    /**
     * Gets the content of this buffer as a string using the given charset.
     *
     * @param charset
     *            the charset name
     * @return the content as a string
     */
    public String toStringWithCharset(String charset) throws UnsupportedEncodingException {
        return new String(toByteArray(), charset);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return new String(toByteArray());
    }

    /*
     * (non-Javadoc)
     *
     * @see java.io.OutputStream#write(int)
     */
    @Override
    public synchronized void write(int b) {
        int inBufferPos = count - offset;
        if (inBufferPos == buffer.length) {
            addBuffer(count + 1);
            inBufferPos = 0;
        }
        buffer[inBufferPos] = (byte) b;
        count++;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.io.OutputStream#write(byte[], int, int)
     */
    @Override
    public void write(byte[] b, int off, int len) {
        if (off < 0 || off > b.length || len < 0 || off + len > b.length || off + len < 0) {
            throw new IndexOutOfBoundsException();
        }
        if (len == 0) {
            return;
        }
        synchronized (this) {
            int newCount = count + len;
            int inBufferPos = count - offset;
            // copy the first part to the current buffer, then recycle buffers
            int remain = len;
            int inputOffset = off + len - remain;
            while (remain > 0) {
                int part;
                part = Math.min(remain, buffer.length - inBufferPos);
                System.arraycopy(b, inputOffset, buffer, inBufferPos, part);
                remain -= part;
                inputOffset += part;
                if (remain > 0) {
                    addBuffer(newCount);
                    inBufferPos = 0;
                }
            }
            count = newCount;
        }
    }

    /**
     * Gets the size of this buffer.
     *
     * @return the size of this buffer.
     */
    public synchronized int size() {
        return count;
    }
}
