/*
 * Source that reads one HTTP/2 header block that may span several frames and exposes only the
 * payload bytes. read serves bytes from the current frame until remaining reaches zero. It then
 * deals with padding and, unless the last frame carried the 0x4 end-of-headers flag, reads the
 * next frame header. That header must be a CONTINUATION frame, type 9, on the same stream. close
 * does nothing, so the underlying source stays open.
 */
package app.ui;

import java.io.IOException;
import java.util.logging.Level;

public final class FrameReader2 implements ReadableChannel
{
    private final ReadableSource source;
    /**
     * Flags of the latest frame header. Bit 0x4 marks the end of the block.
     */
    public byte flags;
    /**
     * Payload bytes still unread in the current frame.
     */
    public int remaining;
    public int streamId;
    /**
     * Padding length that read requires from the source and then resets to zero once the frame is
     * used up.
     */
    public short paddingLength;
    /**
     * Stream id of the latest frame. Each following frame must carry the same id.
     */
    public int lastStreamId;
    
    public FrameReader2(final ReadableSource source) {
        this.source = source;
    }
    
    @Override
    public Timeout timeout() {
        return this.source.timeout();
    }
    
    @Override
    public void close() throws IOException {
    }
    
    /**
     * Reads the 9-byte frame header: a 24-bit length stored in both remaining and streamId, then
     * the type and flags bytes, then the stream id with its top reserved bit masked off. A type
     * other than 9 throws, and so does a stream id that differs from the previous frame's.
     */
    private void readFrameHeader() throws IOException {
        final int lastStreamId = this.lastStreamId;
        this.remaining = Http2FrameCodec.readMediumFrom(this.source);
        this.streamId = this.remaining;
        final byte type = (byte)(this.source.readByte() & 0xFF);
        this.flags = (byte)(this.source.readByte() & 0xFF);
        if (Http2FrameCodec.getLogger().isLoggable(Level.FINE)) {
            Http2FrameCodec.getLogger().fine(ResourceStrings.formatMessage(true, this.lastStreamId, this.streamId, type, this.flags));
        }
        final int newStreamId = this.lastStreamId = this.source.readInt() & 0x7FFFFFFF;
        if (type != 9) {
            final Object[] array = { type };
            throw Http2FrameCodec.newIOException(StringDecryptor.decryptSub("", (short)(SeedGenerator.seedInt() ^ 0xFFFFAF8D), (short)(SeedGenerator.seedInt() ^ 0xFFFF9D8D)), array);
        }
        if (newStreamId == lastStreamId) {
            return;
        }
        final Object[] args = new Object["".length()];
        final short shift = (short)(SeedGenerator2.nextInt() ^ 0x4E8D);
        final short offset = (short)(SeedGenerator2.nextInt() ^ 0x6FF3);
        final int[] decoded = new int["".length()];
        final CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            final int codePoint = reader.nextChar();
            final CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
            decoded[index] = codeUnit.decodeChar(codeUnit.cipherKey(codePoint) - (shift + index) - offset);
            ++index;
        }
        throw Http2FrameCodec.newIOException(new String(decoded, 0, index), args);
    }
    
    @Override
    public long read(final Buffer2 buffer2, final long byteCount) throws IOException {
        // Loops so that frames with an empty payload are passed over. Padding is required and
        // cleared, the block ends with -1 when flags has bit 0x4, and otherwise the next header is
        // read.
        while (this.remaining == 0) {
            this.source.require((long)this.paddingLength);
            this.paddingLength = 0;
            if ((this.flags & 0x4) != 0x0) {
                return -1L;
            }
            this.readFrameHeader();
        }
        // Never asks for more than the current frame holds, so one call does not cross a frame
        // boundary. Example: with remaining 10 and byteCount 100, at most 10 bytes are read and
        // remaining drops by the count actually read.
        final long read = this.source.read(buffer2, Math.min(byteCount, this.remaining));
        if (read == -1L) {
            return -1L;
        }
        this.remaining = (int)(this.remaining - read);
        return read;
    }
}
