/*
 * Builds a PipeSink and a PipeSource, each given this object, so both can reach its Buffer2 and
 * the finished and cancelled flags. The capacity must be at least 1. A smaller value throws
 * IllegalArgumentException, whose message is a decoded prefix followed by the capacity.
 */
package app.ui;

public final class SubscriptionConfig {
    public boolean finished;
    public boolean cancelled;
    public final Buffer2 disposables;
    public final long capacity;
    private final ReadableChannel subscriber;
    private final ByteSink2 observer;

    public SubscriptionConfig(long capacity) {
        this.disposables = new Buffer2();
        this.observer = new PipeSink(this);
        this.subscriber = new PipeSource(this);
        // Example: a capacity of 0 or below skips this branch and reaches the throw.
        if (capacity >= 1) {
            this.capacity = capacity;
            return;
        }
        StringBuilder builder = new StringBuilder();
        // Decode the message prefix
        short key = (short) (SeedGenerator2.nextInt() ^ 0x7415);
        short offset = (short) (SeedGenerator2.nextInt() ^ 0x2eb6);
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            // Each prefix code point is its ordinal minus (key + position), plus the offset.
            codes[length] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (key + length) + offset);
            length++;
        }
        throw new IllegalArgumentException(builder.append(new String(codes, 0, length)).append(capacity).toString());
    }

    public ReadableChannel getSubscriber() {
        return this.subscriber;
    }

    public ByteSink2 getObserver() {
        return observer;
    }
}
