/*
 * Writes control and data frames to one byte sink. Each frame starts with two 32-bit words: a
 * fixed type word (or the stream id for data), then flags in the top 8 bits with a 24-bit length.
 * Header blocks go through one Deflater that has a preset dictionary and lasts as long as the
 * writer. Each block is compressed into headerBuffer and then drained into the sink, so blocks
 * must be written one at a time and in order. The closed flag is shared by every method, and once
 * close() runs, each method that checks it throws IOException.
 */
package app.ui;

import java.io.IOException;
import java.util.List;
import java.util.zip.Deflater;

public final class Http2FrameWriter implements FrameWriter {
    /**
     * Set only by close(); it is checked at the top of each writing method.
     */
    private boolean closed;
    private final ByteSink sink;
    private final boolean client;
    private final Buffer2 headerBuffer;
    /**
     * Compressing view over headerBuffer; its flush pushes the compressed bytes of the current
     * block into headerBuffer.
     */
    private final ByteSink deflatedSink;

    public Http2FrameWriter(ByteSink sink, boolean client) {
        this.sink = sink;
        this.client = client;

        Deflater deflater = new Deflater();
        deflater.setDictionary(CodecFactory.CHARSET_BYTES);
        this.headerBuffer = new Buffer2();
        // The compressor keeps its state between calls, so each header block is compressed against
        // the blocks written before it.
        this.deflatedSink = StreamFactory.bufferedSink(new DeflaterSink(headerBuffer, deflater));
    }

    /**
     * Writes a pair count, then each name and value as a 4-byte length followed by its bytes. For
     * one pair "a"/"bc" that is 4+4+1+4+2 = 15 bytes before compression. The final flush is needed
     * so the compressed bytes reach headerBuffer before the caller reads its size.
     */
    private void writeNameValueBlock(List<CredentialPair> nameList) throws IOException {
        deflatedSink.writeInt(nameList.size());

        for (int i = 0, size = nameList.size(); i < size; i++) {
            ByteString copyValue = nameList.get(i).first;
            deflatedSink.writeInt(copyValue.size());
            deflatedSink.writeFromSource(copyValue);

            ByteString copyValue2 = nameList.get(i).second;
            deflatedSink.writeInt(copyValue2.size());
            deflatedSink.writeFromSource(copyValue2);
        }

        deflatedSink.flush();
    }

    @Override
    public synchronized void ping(boolean ack, int payload1, int payload2) throws IOException {
        // After close() a ping fails with an IOException.
        if (closed) {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x5559);
            short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x5f11);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codePoints[index] = codec.encode(key + index + codec.decode(codePoint) + key2);
                index++;
            }
            throw new IOException(new String(codePoints, 0, index));
        }
        // The ack flag must match the client role and the low bit of payload1. For a client with
        // payload1 = 2, payload1IsReply is false, so client != payload1IsReply is true and ack
        // must be true. With an odd payload1 the client must pass ack = false.
        boolean payload1IsReply = (payload1 & 0x1) == 1;
        if (ack != (client != payload1IsReply)) {
            throw new IllegalArgumentException(StringDecryptor.decryptExclMix("", (short) (SeedGenerator2.nextInt() ^ 0x16eb), (short) (SeedGenerator2.nextInt() ^ 0x6b94)));
        }
        // The length is 4 because only payload1 is written; payload2 is not sent.
        sink.writeInt(0x80030006);
        sink.writeInt(4);
        sink.writeInt(payload1);
        sink.flush();
    }

    /**
     * Not synchronized itself; the boolean overload calls it while holding the lock. It does not
     * flush, so the bytes stay buffered until flush() or a later flushing frame.
     */
    public void dataFrame(int streamId, int flags, Buffer2 data, int byteCount) throws IOException {
        if (closed) throw new IOException(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x4bfb)));
        // The length field is 24 bits wide, so counts above 0xffffff are rejected.
        if (byteCount > 0xffffffL) {
            throw new IllegalArgumentException(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xfffffcde), (short) (RandomSource.nextInt() ^ 0xffffb43c)) + byteCount);
        }
        // Data frames start with the stream id, masked to 31 bits so the top bit stays clear.
        sink.writeInt(streamId & 0x7fffffff);
        // For flags 1 and byteCount 10, this word is 0x0100000A.
        sink.writeInt(((flags & 0xff) << 24) | (byteCount & 0xffffff));
        // A zero count writes the 8-byte header only, with nothing taken from data.
        if (byteCount > 0) {
            sink.writeBuffer(data, (long) byteCount);
        }
    }

    @Override
    public synchronized void settings(IndexedFlags settings) throws IOException {
        if (closed) throw new IOException(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffff9492)));
        int count = settings.countSlots();
        // Each entry takes 8 bytes, after the 4-byte count; 2 settings give a length of 20. This
        // length is right only when countSlots() equals the number of ids from 0 to 10 that
        // isPresent reports.
        int length = 4 + (8 * count);
        sink.writeInt(0x80030004);
        sink.writeInt(length & 0xffffff);
        sink.writeInt(count);
        // Only ids 0 to 10 are scanned, and only the ones marked present are written.
        for (int i = 0; i <= 10; i++) {
            if (settings.isPresent(i)) {
                int settingsFlags = settings.flagsFor(i);
                // Each entry packs its flags into the top byte and the id into the low 24 bits,
                // followed by the value word.
                sink.writeInt(((settingsFlags & 0xff) << 24) | (i & 0xffffff));
                sink.writeInt(settings.getSlot(i));
            }
        }
        sink.flush();
    }

    @Override
    public synchronized void connectionPreface() {}

    @Override
    public synchronized void rstStream(int streamId, CacheEvent errorCode) throws IOException {
        if (closed) {
            short key = (short) (SeedGenerator2.nextInt() ^ 0x429a);
            short key2 = (short) (SeedGenerator2.nextInt() ^ 0x606a);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codePoints[index] = codec.encode(codec.decode(codePoint) - (key + index) + key2);
                index++;
            }
            throw new IOException(new String(codePoints, 0, index));
        }
        // A code of -1 has no wire value for this frame and is rejected before anything is
        // written.
        if (errorCode.httpCode == -1) throw new IllegalArgumentException();
        sink.writeInt(0x80030003);
        // The length of 8 covers the stream id and the error code.
        sink.writeInt(8);
        sink.writeInt(streamId & 0x7fffffff);
        sink.writeInt(errorCode.httpCode);
        sink.flush();
    }

    @Override
    public void updateSettings(IndexedFlags conn) {}

    @Override
    public int maxDataLength() {
        // Largest data payload callers should pass per frame: 16383 bytes.
        return 0x3fff; // 16383
    }

    @Override
    public void pushPromise(int streamId, int promisedId, List<CredentialPair> requestHeaders) throws IOException {}

    @Override
    public synchronized void goAway(int lastGoodStreamId, CacheEvent errorCode, byte[] debugData) throws IOException {
        if (closed) {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffe401);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codePoints[index] = codec.encode(codec.decode(codePoint) - (key + index));
                index++;
            }
            throw new IOException(new String(codePoints, 0, index));
        }
        // Codes with a goAwayCode of -1 cannot be sent in this frame and raise
        // IllegalArgumentException.
        if (errorCode.goAwayCode == -1) {
            short key = (short) (SeedGenerator2.nextInt() ^ 0x48ce);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codePoints[index] = codec.encode(key + index + codec.decode(codePoint));
                index++;
            }
            throw new IllegalArgumentException(new String(codePoints, 0, index));
        }
        sink.writeInt(0x80030007);
        sink.writeInt(8);
        // The length of 8 covers these two words; debugData is not written.
        sink.writeInt(lastGoodStreamId);
        sink.writeInt(errorCode.goAwayCode);
        sink.flush();
    }

    @Override
    public synchronized void close() throws IOException {
        // Set before the sinks are closed, so a failure while closing still leaves the writer
        // unusable.
        closed = true;
        MessageFormatter.closeAll(sink, deflatedSink);
    }

    @Override
    public synchronized void flush() throws IOException {
        if (closed) throw new IOException(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x1ecc)));
        sink.flush();
    }

    @Override
    public synchronized void synStream(boolean outFinished, boolean inFinished, int streamId,
                                       int associatedStreamId, List<CredentialPair> headerBlock)
            throws IOException {
        if (closed) {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffec11);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codePoints[index] = codec.encode(key + index + codec.decode(codePoint));
                index++;
            }
            throw new IOException(new String(codePoints, 0, index));
        }
        // The header block is compressed first, because the frame length depends on its compressed
        // size.
        writeNameValueBlock(headerBlock);

        // The 10 counts the fixed fields written between the length word and the header block.
        int previousLength10 = (int) (headerBuffer.size() + 10);
        // outFinished sets bit 0x1 and inFinished sets bit 0x2; both true give flags 0x3.
        int flags10 = (outFinished ? 0x1 : 0x0) | (inFinished ? 0x2 : 0x0);
        int type10 = 0x80030001;
        sink.writeInt(type10);
        sink.writeInt(((flags10 & 0xff) << 24) | (previousLength10 & 0xffffff));
        sink.writeInt(streamId & 0x7fffffff);
        sink.writeInt(associatedStreamId & 0x7fffffff);
        sink.writeIntLe(0);
        // Drains headerBuffer into the sink, leaving it empty for the next block.
        sink.readAllFrom(headerBuffer);
        sink.flush();
    }

    @Override
    public synchronized void headers(int streamId, List<CredentialPair> headerBlock)
            throws IOException {
        if (closed) {
            short key = (short) (SeedGenerator2.nextInt() ^ 0x2861);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codePoints[index] = codec.encode(key + key + index + codec.decode(codePoint));
                index++;
            }
            throw new IOException(new String(codePoints, 0, index));
        }
        writeNameValueBlock(headerBlock);

        // The 4 counts the stream id ahead of the header block. No flag bits are set, and the
        // frame is not flushed here.
        int length = (int) (headerBuffer.size() + 4);
        int flags = 0;
        int type = 0x80030008;
        sink.writeInt(type);
        sink.writeInt(((flags & 0xff) << 24) | (length & 0xffffff));
        sink.writeInt(streamId & 0x7fffffff);
        sink.readAllFrom(headerBuffer);
    }

    @Override
    public synchronized void dataFrame(boolean outFinished, int streamId, Buffer2 source, int byteCount)
            throws IOException {
        int flags = outFinished ? 0x1 : 0x0;
        dataFrame(streamId, flags, source, byteCount);
    }

    @Override
    public synchronized void windowUpdate(int streamId, long windowSizeIncrement)
            throws IOException {
        if (closed) throw new IOException(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffd19d)));
        // The increment must be between 1 and 0x7fffffff; 0 or a value above 31 bits is rejected
        // with the value appended to the message.
        if (windowSizeIncrement == 0 || windowSizeIncrement > 0x7fffffffL) {
            short key = (short) (SeedGenerator2.nextInt() ^ 0xdcb);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codePoints[index] = codec.encode(codec.decode(codePoint) - (key + index));
                index++;
            }
            throw new IllegalArgumentException(new String(codePoints, 0, index) + windowSizeIncrement);
        }
        sink.writeInt(0x80030009);
        sink.writeInt(8);
        sink.writeInt(streamId);
        sink.writeInt((int)windowSizeIncrement);
        sink.flush();
    }

    @Override
    public synchronized void synReply(boolean outFinished, int streamId, List<CredentialPair> headerBlock)
            throws IOException {
        if (closed) {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x2d28);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codePoints[index] = codec.encode(codec.decode(codePoint) - (key + key + index));
                index++;
            }
            throw new IOException(new String(codePoints, 0, index));
        }
        writeNameValueBlock(headerBlock);

        int flags = outFinished ? 0x1 : 0x0;
        // The 4 counts the stream id. Unlike headers(), this frame carries the finished flag and
        // is flushed at once.
        int length = (int) (headerBuffer.size() + 4);
        int type = 0x80030002;
        sink.writeInt(type);
        sink.writeInt(((flags & 0xff) << 24) | (length & 0xffffff));
        sink.writeInt(streamId & 0x7fffffff);
        sink.readAllFrom(headerBuffer);
        sink.flush();
    }
}
