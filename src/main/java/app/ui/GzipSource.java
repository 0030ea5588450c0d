package app.ui;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Inflater;

public final class GzipSource implements ReadableChannel {

    /** Current state of this source. */
    private int       state    = STATE_HEADER;

    /** A running CRC of the checked header bytes, and afterwards of the inflated body. */
    private final CRC32      crc      = new CRC32();

    private final Inflater   inflater;

    /** Inflates the deflated body of the stream. */
    private final InflaterSource inflaterSource;

    /** The source that holds the entire gzip stream, including its metadata. */
    private final ReadableSource source;

    public GzipSource( ReadableChannel source) {
        if (source == null) {
            throw new IllegalArgumentException(StringCipher.decryptPair("", (short) (RandomSource2.nextRandomInt() ^ 0xf8e), (short) (RandomSource2.nextRandomInt() ^ 0x35c1)));
        }

        inflater = new Inflater(true);
        this.source = StreamFactory.bufferedSource(source);
        inflaterSource = new InflaterSource(this.source, inflater);
    }

    private void readHeader() throws IOException {
        this.source.skipBytes(10L);
        final byte flags = this.source.buffer().getByte(3L);
        final boolean fhcrc = ((flags >> FHCRC) & 1) == 1;
        if (fhcrc) updateCrc(this.source.buffer(), 0L, 10L);

        final short id1id2    = this.source.readShort();
        checkValue(StringCipher.decryptReversed("", (short) (RandomSource2.nextRandomInt() ^ 0x4f5f), (short) (RandomSource2.nextRandomInt() ^ 0xe13)), 8075,
                id1id2);

        // Skip the remaining fixed header bytes.
        this.source.require(8L);

        final boolean xlen = ((flags >> FEXTRA) & 1) == 1;
        if (xlen) {
            this.source.skipBytes(2L);
            if (fhcrc) updateCrc(this.source.buffer(), 0L, 2L);

            int xlenFlate = this.source.buffer().readShortLe();
            this.source.skipBytes(xlenFlate);
            if (fhcrc) updateCrc(this.source.buffer(), 0L, xlenFlate);
            this.source.require(xlenFlate);
        }

        // Skip the zero-terminated name.
        final boolean fname = ((flags >> FNAME) & 1) == 1;
        if (fname) {
            long index = this.source.indexOfByteOnly((byte) 0);
            if (index == -1L) throw new EOFException();
            if (fhcrc) updateCrc(this.source.buffer(), 0L, index + 1L);
            this.source.require(index + 1L);
        }

        // Skip the zero-terminated comment.
        final boolean fcomment = ((flags >> FCOMMENT) & 1) == 1;
        if (fcomment) {
            long index = this.source.indexOfByteOnly((byte) 0);
            if (index == -1L) throw new EOFException();
            if (fhcrc) updateCrc(this.source.buffer(), 0L, index + 1L);
            this.source.require(index + 1L);
        }

        // Confirm the CRC16 matches all bytes through the header.
        if (fhcrc) {
            short value   = this.source.readShortLe();
            short headerCrc = (short) crc.getValue();
            short nameKey = (short) (RandomSource2.nextRandomInt() ^ 0x101);
            short nameOffset = (short) (RandomSource2.nextRandomInt() ^ 0x72a0);
            int[] nameChars = new int["".length()];
            CodePointIterator nameIterator = new CodePointIterator("");
            int nameLength = 0;
            while (nameIterator.hasNext()) {
                int codePoint = nameIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                nameChars[nameLength] = codec.encode(nameKey + nameLength + codec.decode(codePoint) - nameOffset);
                nameLength++;
            }
            checkValue(new String(nameChars, 0, nameLength), value, headerCrc);
            crc.reset();
        }
    }

    @Override
    public long read( Buffer2 sink,  long byteCount) throws IOException {
        if (byteCount < 0) {
            throw new IllegalArgumentException(StringCipher.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x5d5e)) + byteCount);
        }
        if (byteCount == 0) {
            return 0;
        }

        // If we haven't consumed the header, we must consume it before anything else.
        if (state == STATE_HEADER) {
            readHeader();
            state = STATE_BODY;
        }

        // Attempt to read at least a byte of the flate body.
        if (state == STATE_BODY) {
            long sinkStart = sink.size;
            long bytesRead = inflaterSource.read(sink, byteCount);
            if (bytesRead != -1) {
                updateCrc(sink, sinkStart, bytesRead);
                return bytesRead;
            }
            state = STATE_TRAILER;
        }

        // Consume the 8-byte trailer, then confirm that the flate body's size and checksum are correct.
        if (state == STATE_TRAILER) {
            readTrailer();
            state = STATE_DONE;
            // Gzip streams self-terminate, so there should be nothing after the trailer.
            if (!this.source.exhausted()) {
                throw new IOException(StringCipher.decryptSwap("", (short) (SeedGenerator.seedInt() ^ 0xffffc79d)));
            }
        }
        return -1;
    }

    /**
     * Finishes reading the inflated data and compares the CRC and byte count against the values stored
     * in the trailer.
     */
    private void readTrailer() throws IOException {
        int storedCrc = source.readIntLe();
        int actualCrc = (int) crc.getValue();
        checkValue(StringCipher.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x1052)), storedCrc, actualCrc);
        int storedSize = source.readIntLe();
        int totalOut = inflater.getTotalOut();
        short sizeKey = (short) (RandomSource.nextInt() ^ 0xffffba96);
        int[] sizeChars = new int["".length()];
        CodePointIterator sizeIterator = new CodePointIterator("");
        int sizeLength = 0;
        while (sizeIterator.hasNext()) {
            int codePoint = sizeIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            sizeChars[sizeLength] = codec.encode(sizeKey + sizeKey + sizeKey + sizeLength + codec.decode(codePoint));
            sizeLength++;
        }
        checkValue(new String(sizeChars, 0, sizeLength), storedSize, totalOut);
    }

    /** Throws an {@link IOException} if {@code expected != actual}. */
    private void checkValue( String name,  int expected,  int actual) throws IOException {
        if (actual == expected) return;
        Object[] formatArgs = {name, actual, expected};
        short formatKey = (short) (RandomSource2.nextRandomInt() ^ 0x4767);
        short formatOffset = (short) (RandomSource2.nextRandomInt() ^ 0x447a);
        int[] formatChars = new int["".length()];
        CodePointIterator formatIterator = new CodePointIterator("");
        int formatLength = 0;
        while (formatIterator.hasNext()) {
            int codePoint = formatIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            formatChars[formatLength] = codec.encode(formatKey + formatLength + codec.decode(codePoint) + formatOffset);
            formatLength++;
        }
        throw new IOException(String.format(new String(formatChars, 0, formatLength), formatArgs));
    }

    /** Updates the CRC with the given bytes. */
    private void updateCrc( Buffer2 buffer, long offset, long byteCount) {
        // Skip segments that we aren't checksumming.
        BufferSegment s = buffer.head;
        while (offset >= s.limit - s.pos) {
            offset -= (s.limit - s.pos);
            s = s.next;
        }

        // Checksum one segment at a time.
        while (byteCount > 0) {
            int pos = (int) (s.pos + offset);
            int segmentBytesToUpdate = (int) Math.min(s.limit - pos, byteCount);
            crc.update(s.data, pos, segmentBytesToUpdate);
            byteCount -= segmentBytesToUpdate;
            s = s.next;
            offset = 0;
        }
    }

    @Override
    public Timeout timeout() {
        return source.timeout();
    }

    @Override
    public void close() throws IOException {
        inflaterSource.close();
    }

    private static final byte STATE_DONE    = 3;
    private static final byte STATE_BODY    = 1;
    private static final byte STATE_TRAILER = 2;
    private static final byte STATE_HEADER  = 0;
    private static final byte FHCRC         = 1;
    private static final byte FEXTRA        = 2;
    private static final byte FCOMMENT      = 4;
    private static final byte FNAME         = 3;
}
