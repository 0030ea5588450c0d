/*
 * Adapts an InputStream to the ReadableChannel interface by reading bytes straight into the sink
 * buffer's tail segment. Each read checks the timeout first, reads at most the room left in the
 * segment, and advances both the segment limit and the sink size. close closes the wrapped stream.
 */
package app.ui;

import java.io.IOException;
import java.io.InputStream;

public final class StreamSource implements ReadableChannel {

    public final Timeout timeoutSource;
    public final InputStream stream;

    public StreamSource(Timeout timeout, InputStream stream) {
        this.timeoutSource = timeout;
        this.stream = stream;
    }

    @Override
    public long read(Buffer2 sink, long byteCount) throws IOException {
        // Zero returns 0 without checking the timeout or touching the stream; a negative count
        // falls through to the IllegalArgumentException below.
        if (byteCount >= 0L) {
            if (byteCount == 0L) {
                return 0L;
            }
            try {
                timeoutSource.throwIfReached();
                // Asks the sink for a writable tail segment, passing a minimum of 1.
                BufferSegment tail = sink.writableSegment(1);
                // Capped by the free space in an 8192-byte segment; for example, a limit of 8000
                // and a byteCount of 1000 read at most 192 bytes.
                int maxToCopy = (int) Math.min(byteCount, 8192 - tail.limit);
                int bytesRead = stream.read(tail.data, tail.limit, maxToCopy);
                // End of stream returns -1 and leaves the sink unchanged.
                if (bytesRead == -1) {
                    return -1L;
                }

                // Segment limit and sink size grow by the same count so they stay in step.
                tail.limit += bytesRead;
                sink.size += bytesRead;
                return (long) bytesRead;
            } catch (AssertionError e) {
                if (StreamFactory.isGetsocknameError(e)) {
                    throw new IOException(e);
                }

                throw e;
            }
        }

        // Decode the error message prefix
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x667a);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[index] = codec.fromValue(codec.toValue(codePoint) - (seed + seed + index));
            index++;
        }
        // The rejected byteCount is appended to the message.
        throw new IllegalArgumentException(new String(codePoints, 0, index) + byteCount);
    }

    @Override
    public Timeout timeout() {
        return timeoutSource;
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }

    @Override
    public String toString() {
        short seed = (short) (SeedSource.nextSeed() ^ 0xffffeead);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[index] = codec.fromValue(seed + index + codec.toValue(codePoint));
            index++;
        }
        // The result is a decoded prefix, the stream's own toString, then a decoded suffix.
        String described = new String(codePoints, 0, index) + stream;
        short suffixSeed = (short) (RandomSource2.nextRandomInt() ^ 0x1b5f);
        int[] suffixCodePoints = new int["".length()];
        CodePointReader suffixReader = new CodePointReader("");
        int suffixIndex = 0;
        while (suffixReader.hasNext()) {
            int codePoint = suffixReader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            suffixCodePoints[suffixIndex] = codec.fromValue(codec.toValue(codePoint) - (suffixSeed + suffixIndex));
            suffixIndex++;
        }
        return described + new String(suffixCodePoints, 0, suffixIndex);
    }
}
