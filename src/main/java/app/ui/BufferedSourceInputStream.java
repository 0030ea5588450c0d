/*
 * Adapts a RealBufferedSource to an InputStream. Reads are served from the source's buffer, which
 * is refilled from upstream with one read of at most 8192 bytes, and only when the buffer is
 * empty. available and both read methods first check source.closed and throw IOException if it is
 * set. close delegates to the source.
 */
package app.ui;

import java.io.IOException;
import java.io.InputStream;

public class BufferedSourceInputStream extends InputStream {

    public final RealBufferedSource source;

    public BufferedSourceInputStream(RealBufferedSource source) {
        this.source = source;
    }

    @Override
    public int available() throws IOException {
        if (source.closed) {
            throw new IOException(StringDecryptor.decryptShiftSub("",
                    (short) (SeedGenerator2.nextInt() ^ 0x1fbf)));
        }

        // Counts only bytes already buffered, without touching upstream. The value is clamped
        // because size is a long but available must return an int.
        long available = source.buffer.size;

        return (int) Math.min(available, Integer.MAX_VALUE);
    }

    @Override
    public void close() throws IOException {
        source.close();
    }

    @Override
    public int read() throws IOException {
        if (source.closed) {
            throw new IOException(StringDecryptor.decryptXor("",
                    (short) (RandomSource.nextInt() ^ 0xffffc019)));
        }
        // Refills only when the buffer is empty. An upstream result of -1 means end of stream and
        // is passed through.
        if (source.buffer.size == 0) {
            long n = source.upstream.read(source.buffer, 8192L);
            if (n == -1) {
                return -1;
            }
        }

        // The mask turns a byte such as 0xFF (-1 as a signed byte) into 255, keeping -1 reserved
        // for end of stream.
        return source.buffer.readByte() & 0xff;
    }

    @Override
    public int read(byte[] data, int offset, int byteCount) throws IOException {
        if (source.closed) {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffee4c);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharMapper mapper = CharMapper.forChar(ch);
                codes[length] = mapper.fromCode(mapper.toCode(ch) - (key + length));
                length++;
            }
            String message = new String(codes, 0, length);
            throw new IOException(message);
        }

        ByteUtils2.checkBounds(data.length, offset, byteCount);

        if (source.buffer.size == 0) {
            long n = source.upstream.read(source.buffer, 8192L);
            if (n == -1) {
                return -1;
            }
        }

        // At most one upstream refill happens per call, so the returned count can be smaller than
        // byteCount.
        return source.buffer.read(data, offset, byteCount);
    }

    @Override
    public String toString() {
        return source + StringDecryptor.decryptAndOr("",
                (short) (SeedGenerator2.nextInt() ^ 0x3a0b));
    }
}
