/*
 * Compresses the bytes written to it into gzip form on top of another sink. The constructor wraps
 * the target in a buffered sink, layers a raw Deflater sink over it, and writes the header. Each
 * write updates the CRC from the source buffer before the deflater takes those bytes. close
 * finishes the deflater, writes the CRC value and the deflater's total input count, then ends the
 * deflater and closes the buffered sink. It keeps the first failure and rethrows it only after
 * every step has been attempted.
 */
package app.ui;

import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class GzipSink implements ByteSink2 {
    private boolean closed;
    private final CRC32 crc = new CRC32();
    private final Deflater deflater;
    private final ByteSink bufferedSink;
    private final DeflaterSink deflaterSink;

    public GzipSink(ByteSink2 sink) {
        if (sink == null) throw new IllegalArgumentException(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 12752)));
        // Level -1 is the Deflater's default compression, and nowrap true makes it emit raw
        // deflate data, so the header and trailer written here are the only framing.
        this.deflater = new Deflater(-1, true /* No wrap */);
        this.bufferedSink = StreamFactory.bufferedSink(sink);
        this.deflaterSink = new DeflaterSink(bufferedSink, deflater);
        // Written into the buffer before any data, so it comes before all compressed bytes.
        writeHeader();
    }

    /** Writes the trailer of the deflated stream. */
    private void writeTrailer() throws IOException {
        bufferedSink.writeDecimalInt((int) crc.getValue());
        bufferedSink.writeDecimalInt(deflater.getTotalIn());
    }

    private void writeHeader() {
        Buffer2 buffer = bufferedSink.getBuffer();
        buffer.writeIntLe(8075); // 0x1f8b
        buffer.writeByte(8); // Compression Method (CM): Only 8 is supported in GZIP.
        buffer.writeByte(0);
        buffer.writeInt(0);
        buffer.writeByte(0);
        buffer.writeByte(0);
    }

    /** Updates the CRC with the given bytes. */
    private void updateCrc(Buffer2 buffer, long byteCount) {
        // Walks the buffer's segments from the head without consuming them, covering at most limit
        // - pos bytes per segment. Example: 10 bytes spread over segments with 6 and 8 readable
        // bytes update the CRC with 6 and then 4.
        for (BufferSegment head = buffer.head; byteCount > 0; head = head.next) {
            int segmentLength = (int) Math.min(byteCount, head.limit - head.pos);
            crc.update(head.data, head.pos, segmentLength);
            byteCount -= segmentLength;
        }
    }

    @Override
    public Timeout buffer() {
        return bufferedSink.timeout();
    }

    @Override
    public void close() throws IOException {
        // A repeated close returns at once, so the trailer is never written twice.
        if (closed) return;

        // Finish the deflater and write the trailer, keeping the first failure.
        Throwable thrown = null;
        try {
            deflaterSink.finishDeflater();
            writeTrailer();
        } catch (Throwable e) {
            thrown = e;
        }

        try {
            deflater.end();
        } catch (Throwable e) {
            if (thrown == null) thrown = e;
        }

        try {
            bufferedSink.close();
        } catch (Throwable e) {
            if (thrown == null) thrown = e;
        }
        // Set even when a step failed, so calling close again will not repeat the steps.
        closed = true;

        if (thrown != null) ByteUtils2.rethrow(thrown);
    }

    @Override
    public void flush() throws IOException {
        deflaterSink.flush();
    }

    @Override
    public void write(Buffer2 source, long byteCount) throws IOException {
        if (byteCount < 0) throw new IllegalArgumentException(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 22838)) + byteCount);
        // A zero-byte write touches neither the CRC nor the deflater.
        if (byteCount == 0) return;

        // The CRC is computed from source before deflaterSink.write reads the same bytes.
        updateCrc(source, byteCount);
        deflaterSink.write(source, byteCount);
    }
}
