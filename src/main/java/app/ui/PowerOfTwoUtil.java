/*
 * Static helpers for powers of two. The private constructor always throws IllegalStateException,
 * so no instance can be made.
 */
package app.ui;

public final class PowerOfTwoUtil {
    private PowerOfTwoUtil() {
        short seed = (short) (-30006 ^ SeedGenerator.seedInt());
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasMore()) {
            int code = cursor.nextChar();
            CharCodec codec = CharCodec.of(code);
            codes[count] = codec.fromValue(seed + count + codec.toValue(code));
            count++;
        }
        String message = new String(codes, 0, count);
        throw new IllegalStateException(message);
    }

    public static int nextPowerOfTwo(int i) {
        // For i = 5, i - 1 = 4 has 29 leading zeros, so the shift is 3 and the result is 8. i = 1
        // gives 1, and any i above 2^30 gives Integer.MIN_VALUE.
        return 1 << (32 - Integer.numberOfLeadingZeros(i - 1));
    }

    public static boolean isPowerOfTwo(int i) {
        // Clears the lowest set bit and checks for zero: 8 & 7 = 0, but 6 & 5 = 4. Zero also
        // passes.
        return (i & (i - 1)) == 0;
    }
}
