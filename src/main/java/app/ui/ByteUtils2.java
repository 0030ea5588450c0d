package app.ui;

import java.nio.charset.Charset;

public final class ByteUtils2 {
    public static final Charset charset2;

    static {
        // The charset name is stored encoded
        short key = (short) (SeedKey.get() ^ 0xffff97e6);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[count] = codec.toCodePoint(key + key + count + codec.toValue(codePoint));
            count++;
        }
        charset2 = Charset.forName(new String(codePoints, 0, count));
    }

    public static void checkBounds(long buffer, long nailsCount, long size) {
        if ((nailsCount | size) < 0 || nailsCount > buffer || buffer - nailsCount < size) {
            throw new ArrayIndexOutOfBoundsException(String.format(EncodedStrings.unscramble("", (short) (MaskKey.get() ^ 0xffffcf0e), (short) (MaskKey.get() ^ 0xffff8586)), new Object[]{Long.valueOf(buffer), Long.valueOf(nailsCount), Long.valueOf(size)}));
        }
    }

    public static int reverseInt(int i) {
        return (255 & i) << 24 | ((-16777216 & i) >>> 24 | ((16711680 & i) >>> 8 | (65280 & i) << 8));
    }

    public static long reverseLong(long l) {
        return (255 & l) << 56 | ((-72057594037927936L & l) >>> 56 | ((71776119061217280L & l) >>> 40 | ((280375465082880L & l) >>> 24 | ((1095216660480L & l) >>> 8 | ((4278190080L & l) << 8 | ((16711680 & l) << 24 | (65280 & l) << 40))))));
    }

    public static short reverseShort(short s) {
        int i = s & 65535;
        return (short) (((i & 255) << 8) | ((i & 65280) >>> 8));
    }

    public static boolean regionMatches(byte[] a, int aOffset, byte[] b, int bOffset, int len) {
        for (int i = 0; i < len; i++) {
            if (a[aOffset + i] != b[bOffset + i]) {
                return false;
            }
        }
        return true;
    }

    public static void rethrow(Throwable t) {
        sneak(t);
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> void sneak(Throwable t) throws T {
        throw (T) t;
    }

    private ByteUtils2() {
    }
}
