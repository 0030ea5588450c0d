/*
 * Passes bytes on to a wrapped ByteSink2 while feeding the same bytes into a MessageDigest. write
 * walks the buffer's segments from the head and updates the digest with exactly the requested
 * count, then hands the buffer to ForwardingSink.write. Each static factory decodes an algorithm
 * name with its own key arithmetic and passes it to the private constructor. snapshotDigest
 * returns the hash of everything written since the last snapshot.
 */
package app.ui;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Wraps a ByteSink2 and updates a message digest with all bytes written through it.
 */
public final class DigestStream extends ForwardingSink {
    private final MessageDigest digest;

    /**
     * If the decoded algorithm name is not available, getInstance throws and this is turned into
     * an AssertionError, so construction fails outright.
     */
    private DigestStream(ByteSink2 bufferSink, String str) {
        super(bufferSink);
        try {
            this.digest = MessageDigest.getInstance(str);
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError();
        }
    }

    /**
     * Decodes each code point as code - (base + i) - offset.
     */
    public static DigestStream forAlgorithmA(ByteSink2 bufferSink) {
        short base = (short) (SeedGenerator.seedInt() ^ 0xffffca7a);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffa9af);
        int[] decodedChars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int cipherChar = reader.next();
            CharCodec codec = CharCodec.forChar(cipherChar);
            decodedChars[length] = codec.fromCode(codec.toCode(cipherChar) - (base + length) - offset);
            length++;
        }
        String algorithm = new String(decodedChars, 0, length);
        return new DigestStream(bufferSink, algorithm);
    }

    /**
     * Decodes each code point as base + i + code + offset.
     */
    public static DigestStream forAlgorithmB(ByteSink2 bufferSink) {
        short base = (short) (SeedGenerator2.nextInt() ^ 0x7b3);
        short offset = (short) (SeedGenerator2.nextInt() ^ 0xf0a);
        int[] decodedChars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int cipherChar = reader.next();
            CharCodec codec = CharCodec.forChar(cipherChar);
            decodedChars[length] = codec.fromCode(base + length + codec.toCode(cipherChar) + offset);
            length++;
        }
        String algorithm = new String(decodedChars, 0, length);
        return new DigestStream(bufferSink, algorithm);
    }

    /**
     * Decodes each code point as code - (base + i) + offset.
     */
    public static DigestStream forAlgorithmC(ByteSink2 bufferSink) {
        short base = (short) (RandomSource2.nextRandomInt() ^ 0x1e3);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x7bd6);
        int[] decodedChars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int cipherChar = reader.next();
            CharCodec codec = CharCodec.forChar(cipherChar);
            decodedChars[length] = codec.fromCode(codec.toCode(cipherChar) - (base + length) + offset);
            length++;
        }
        String algorithm = new String(decodedChars, 0, length);
        return new DigestStream(bufferSink, algorithm);
    }

    /**
     * MessageDigest.digest() finishes the hash and resets it, so the next snapshot covers only
     * bytes written after this call.
     */
    public ByteString snapshotDigest() {
        return ByteString.of(this.digest.digest());
    }

    @Override
    public void write(Buffer2 buffer2, long j) throws IOException {
        // Checks that j fits within buffer2.size before any segment is read.
        ByteUtils2.checkBounds(buffer2.size, 0L, j);
        long j2 = j;
        BufferSegment bufferSegment = buffer2.head;
        long j3 = 0;
        // j2 tracks the bytes still to hash. For example, with j = 10 and segments holding 6 and 8
        // readable bytes, the first update covers 6 bytes and the second covers the remaining 4.
        while (j3 < j) {
            int min = (int) Math.min(j2, (long) (bufferSegment.limit - bufferSegment.pos));
            this.digest.update(bufferSegment.data, bufferSegment.pos, min);
            j3 += (long) min;
            j2 -= (long) min;
            bufferSegment = bufferSegment.next;
        }
        // The segments were only read in place, not consumed, so all j bytes are still available
        // to the forwarded write.
        super.write(buffer2, j);
    }
}
