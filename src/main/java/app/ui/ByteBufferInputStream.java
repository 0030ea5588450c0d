/*
 * Presents a Buffer2 as an InputStream: reads pull bytes out of the buffer and reduce its size,
 * and the stream itself holds no position or other state.
 */
package app.ui;

import java.io.InputStream;

public class ByteBufferInputStream extends InputStream {
    public final Buffer2 buffer;

    /**
     * Closing does nothing, so the underlying buffer stays readable through other references.
     */
    @Override
    public void close() {
    }

    public ByteBufferInputStream(Buffer2 buffer2) {
        this.buffer = buffer2;
    }

    @Override
    public int read() {
        if (this.buffer.size > 0) {
            // Masking with 0xff maps the signed byte into 0..255, so a stored byte of -1 returns
            // 255 and only an empty buffer yields -1.
            return this.buffer.readByte() & 0xff;
        }
        return -1;
    }

    @Override
    public int read(byte[] bArr, int i, int i2) {
        return this.buffer.read(bArr, i, i2);
    }

    @Override
    public int available() {
        // Caps the long size at Integer.MAX_VALUE, because available must return an int.
        return (int) Math.min(this.buffer.size, 2147483647L);
    }

    @Override
    public String toString() {
        return this.buffer + StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffb6ba));
    }
}
