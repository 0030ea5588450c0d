/*
 * A single shared code-unit mapping. Every factory method returns the same instance, whatever code
 * point it is given. decodeChar folds any int into the range that starts at OFFSET, and cipherKey
 * shifts a value back down by OFFSET.
 */
package app.ui;

public final class CharCodec extends CodeUnitType {

    private static final int UPPER_BOUND = 65536;
    private static final int MODULUS = 63488;
    private static final int OFFSET = 2048;

    private static final CharCodec INSTANCE = new CharCodec();

    public static CharCodec of(int codePoint) {
        return INSTANCE;
    }

    public static CharCodec forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public static CharCodec forChar(int codePoint) {
        return INSTANCE;
    }

    public static CharCodec forCode(int codePoint) {
        return INSTANCE;
    }

    /**
     * Unlike %, this never returns a negative value: floorMod(-1, 63488) gives 63487, while -1 %
     * 63488 gives -1.
     */
    private static int floorMod(int value, int mod) {
        int r = value % mod;
        return r < 0 ? r + mod : r;
    }

    @Override
    public int decodeChar(int other) {
        return Arithmetic.add(floorMod(other, MODULUS), OFFSET);
    }

    @Override
    public int cipherKey(int other) {
        return Arithmetic.add(other, -OFFSET);
    }

    @Override
    public int kind() {
        return MODULUS;
    }

    /**
     * True for 2048 through 65535; anything under 2048, and 65536 or above, falls outside.
     */
    @Override
    public boolean isSurrogate(int a) {
        return a >= OFFSET && a < UPPER_BOUND;
    }
}
