/*
 * Reads an HTTP/1.1 chunked transfer-encoded body from the codec's buffered source. chunkRemaining
 * is -1 before the first size line and 0 once a chunk is used up; read loads a new size line in
 * either case. A zero-size chunk ends the body: trailer headers are read and stored in the
 * client's cookie jar, and the stream is closed. close tries to discard unread data within 100 ms
 * before giving up the connection.
 */
package app.ui;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

public class ChunkedSource extends AbstractStreamHandle {

    private static final long UNKNOWN_LENGTH = -1L;
    /**
     * The Url under which cookies from the trailer headers are stored.
     */
    private final Url trailers;

    private long chunkRemaining;

    /**
     * Turns false after the terminating zero-size chunk, after which every read returns -1.
     */
    private boolean hasMore;

    /** The {@link HttpWireCodec} that this source reads from. */
    public final HttpWireCodec source;

    public ChunkedSource(HttpWireCodec source, final Url trailers) {
        super(source, null);
        this.chunkRemaining = -1L;
        this.hasMore = true;
        this.source = source;
        this.trailers = trailers;
    }

    private void readChunkSize() throws IOException {
        // Data of each chunk except the first is followed by a line ending, which must be consumed
        // before the next size can be parsed.
        if (this.chunkRemaining != -1L) {
            HttpWireCodec.getBufferedSource(this.source).readUtf8LineStrict();
        }

        try {
            // The size is hexadecimal, so a size line of 1a gives 26 bytes.
            this.chunkRemaining = HttpWireCodec.getBufferedSource(this.source).readHexLong();
            String extensions = HttpWireCodec.getBufferedSource(this.source).readUtf8LineStrict().trim();
            if (this.chunkRemaining >= 0L) {
                // Any text after the size must be empty or begin with the run-time prefix;
                // anything else is rejected.
                if (!extensions.isEmpty() && !extensions.startsWith(StringDecryptor.decryptDouble("", (short) (RandomSource.nextInt() ^ 0xffffc2c1), (short) (RandomSource.nextInt() ^ 0xffff8e24)))) {
                    throw new ProtocolException(new StringBuilder().append(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x5b49))).append(this.chunkRemaining).append(extensions).append(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffc95a))).toString());
                } else if (this.chunkRemaining == 0L) {
                    this.hasMore = false;
                    HeaderUtils.storeCookies(HttpWireCodec.getClient(this.source).getCookieJar(), this.trailers, this.source.readHeaders());
                    closeInternal(true);
                }
            } else {
                throw new ProtocolException(new StringBuilder().append(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x5b49))).append(this.chunkRemaining).append(extensions).append(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffc95a))).toString());
            }
        } catch (NumberFormatException e) {
            throw new ProtocolException(e.getMessage());
        }
    }

    @Override
    public long read(Buffer2 sink, long byteCount) throws IOException {
        if (byteCount >= 0) {
            if (!super.closed) {
                if (!this.hasMore) {
                    return -1L;
                }
                if (this.chunkRemaining == 0 || this.chunkRemaining == -1) {
                    readChunkSize();
                    if (!this.hasMore) {
                        return -1L;
                    }
                }
                // Reads never cross a chunk boundary: with byteCount 8192 and 26 bytes left, at
                // most 26 are read.
                long read = HttpWireCodec.getBufferedSource(this.source).read(sink, Math.min(byteCount, this.chunkRemaining));
                if (read != -1) {
                    this.chunkRemaining -= read;
                    return read;
                }
                // Reaching end of stream inside a chunk closes the source with false and throws.
                closeInternal(false);
                short key = (short) (SeedGenerator.seedInt() ^ 0xffffc952);
                int[] codes = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int length = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    codes[length] = mapper.fromOffset(mapper.toOffset(codePoint) - (key + key + length));
                    length++;
                }
                throw new ProtocolException(new String(codes, 0, length));
            }
            // Reading after close throws IllegalStateException.
            throw new IllegalStateException(StringDecryptor.decryptSingle("", (short) (SeedGenerator.seedInt() ^ 0xffffbbeb)));
        }
        // Reached only when byteCount is negative.
        StringBuilder builder = new StringBuilder();
        short key = (short) (SeedGenerator2.nextInt() ^ 0x22f0);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codes[length] = mapper.fromOffset(mapper.toOffset(codePoint) - (key + length));
            length++;
        }
        throw new IllegalArgumentException(builder.append(new String(codes, 0, length)).append(byteCount).toString());
    }

    @Override
    public void close() throws IOException {
        if (!super.closed) {
            // If the body is not finished and cannot be discarded within 100 ms, the source is
            // closed with false; closed is set either way.
            if (this.hasMore && !MessageFormatter.discard(this, 100, TimeUnit.MILLISECONDS)) {
                closeInternal(false);
            }
            super.closed = true;
        }
    }
}
