/*
 * Supplies HTTP/2 framing. It reports HTTP_2 as its protocol and builds an Http2Reader or
 * Http2FrameWriter around the given source or sink, passing the client flag through unchanged. It
 * also holds numbered mode constants, several of them aliases of the same value. A byte array is
 * computed once at class load from StringDecryptor output, encoded with MessageFormatter's default
 * charset.
 */
package app.ui;

import java.io.UnsupportedEncodingException;

public final class CodecFactory implements ProtocolFactory {

    public static final int MODE_ZERO = 0;
    public static final int MODE_ONE = 1;
    public static final int ALT_MODE_ONE = MODE_ONE;
    public static final int MODE_TWO = 2;
    public static final int ALT_MODE_TWO = MODE_TWO;
    public static final int MODE_THREE = 3;
    public static final int ALT_MODE_THREE = MODE_THREE;
    public static final int MODE_FOUR = 4;
    public static final int MODE_SIX = 6;
    public static final int MODE_SEVEN = 7;
    public static final int MODE_EIGHT = 8;
    public static final int MODE_NINE = 9;
    public static final byte[] CHARSET_BYTES;
    static {
        final String s = StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 5372), (short) (SeedGenerator2.nextInt() ^ 32437));
        try {
            CHARSET_BYTES = s.getBytes(MessageFormatter.DEFAULT_CHARSET.name());
        } catch (final UnsupportedEncodingException e) {
            // An encoding failure becomes an AssertionError, so class initialisation fails instead
            // of leaving CHARSET_BYTES unassigned.
            throw new AssertionError();
        }
    }

    @Override
    public Protocol protocol() {
        return Protocol.HTTP_2;
    }

    @Override
    public ClosableStream newReader(final ReadableSource source, final boolean client) {
        return new Http2Reader(source, client);
    }

    @Override
    public FrameWriter newWriter(final ByteSink source, final boolean client) {
        return new Http2FrameWriter(source, client);
    }
}
