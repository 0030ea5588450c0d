package app.ui;

import java.io.IOException;

public abstract class ForwardingSource implements ReadableChannel {
    private final ReadableChannel delegate;

    public ForwardingSource(ReadableChannel delegate) {
        if (delegate == null) {
            short first = (short) (SeedHolder.nextSeed() ^ 0x34f6);
            short second = (short) (SeedHolder.nextSeed() ^ 0x1d71);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;
            while (reader.hasNext()) {
                int c = reader.next();
                CharCodec codec = CharCodec.of(c);
                codes[length] = codec.fromCode(first + length + codec.toCode(c) - second);
                length++;
            }
            throw new IllegalArgumentException(new String(codes, 0, length));
        }
        this.delegate = delegate;
    }

    public final ReadableChannel getDelegate() {
        return delegate;
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    @Override
    public long read(Buffer2 sink, long byteCount) throws IOException {
        return delegate.read(sink, byteCount);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder().append(getClass().getSimpleName());
        short seed = (short) (SeedSource.nextSeed() ^ 0xffffd935);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharCodec codec = CharCodec.of(c);
            codes[length] = codec.fromCode(codec.toCode(c) - (seed + seed + seed + length));
            length++;
        }
        return builder.append(new String(codes, 0, length)).append(delegate.toString())
                .append(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x5ab6))).toString();
    }
}
