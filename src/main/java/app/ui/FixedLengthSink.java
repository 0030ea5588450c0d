/*
 * Writes a body of a declared length into the codec's underlying sink and counts down the bytes
 * still owed. A write larger than what remains is refused with a ProtocolException before any of
 * it is copied. Closing with bytes still owed also throws. Otherwise close detaches the timeout
 * wrapper and moves the codec to state 3. After close, writes throw IllegalStateException, and
 * flush and a second close do nothing.
 */
package app.ui;

import java.io.IOException;
import java.net.ProtocolException;

public final class FixedLengthSink implements ByteSink2 {
    /**
     * Wraps what the codec sink's buffer() returns, so close can detach this wrapper from the
     * codec.
     */
    private final ForwardingTimeout bufferedDelegate;
    public final HttpWireCodec delegate;
    private boolean closed;
    /**
     * Bytes the body may still take. It is lowered only by writes that fit.
     */
    private long remainingBytes;

    private FixedLengthSink(HttpWireCodec delegate, long remainingBytes) {
        this.delegate = delegate;
        this.bufferedDelegate = new ForwardingTimeout(HttpWireCodec.getSourceBufferOf(this.delegate).buffer());
        this.remainingBytes = remainingBytes;
    }

    /**
     * Public entry point that takes a marker argument, ignores it and forwards to the private
     * constructor.
     */
    public FixedLengthSink(HttpWireCodec delegate, long remainingBytes, ConstructorMarker marker) {
        this(delegate, remainingBytes);
    }

    @Override
    public Timeout buffer() {
        return this.bufferedDelegate;
    }

    @Override
    public void write(Buffer2 source, long byteCount) throws IOException {
        if (!this.closed) {
            MessageFormatter.checkOffsetAndCount(source.size(), 0, byteCount);
            if (byteCount <= this.remainingBytes) {
                HttpWireCodec.getSourceBufferOf(this.delegate).write(source, byteCount);
                this.remainingBytes -= byteCount;
                return;
            }
            short key = (short) (RandomSource2.nextRandomInt() ^ 14071);
            short offset = (short) (RandomSource2.nextRandomInt() ^ 9595);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[index] = codec.fromValue(key + index + codec.toValue(codePoint) - offset);
                index++;
            }
            throw new ProtocolException(new String(codePoints, 0, index) + this.remainingBytes + StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 56007)) + byteCount);
        } else {
            throw new IllegalStateException(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 22551)));
        }
    }

    @Override
    public void flush() throws IOException {
        if (!this.closed) {
            HttpWireCodec.getSourceBufferOf(this.delegate).flush();
        }
    }

    @Override
    public void close() throws IOException {
        // Sets closed before checking the count, so a close that throws still leaves the sink
        // closed, and a later close returns silently.
        if (!this.closed) {
            this.closed = true;
            // Closing with bytes still owed throws without detaching the timeout or changing the
            // codec state.
            if (this.remainingBytes > 0) {
                short key = (short) (SeedGenerator.seedInt() ^ 52169);
                short offset = (short) (SeedGenerator.seedInt() ^ 63986);
                int[] codePoints = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codePoints[index] = codec.fromValue(codec.toValue(codePoint) - (key + index) + offset);
                    index++;
                }
                throw new ProtocolException(new String(codePoints, 0, index));
            } else {
                // The timeout is detached before the codec moves to state 3.
                HttpWireCodec.detachTimeout(this.delegate, this.bufferedDelegate);
                HttpWireCodec.setState(this.delegate, 3);
            }
        }
    }
}
