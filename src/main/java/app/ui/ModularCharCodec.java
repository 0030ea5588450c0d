/*
 * Reduces values modulo MODULUS and shifts them by SCALE through BitwiseMath. decodeChar and
 * cipherKey apply opposite SCALE offsets, and isSurrogate accepts 0 or any value from 0x80 up to,
 * but excluding, LIMIT.
 */
package app.ui;

public final class ModularCharCodec extends CodeUnitType {

    private static final int LIMIT = 0x800;
    private static final int MODULUS = 0x781;
    private static final int SCALE = 0x7F;

    @Override
    public int decodeChar(int value) {
        int mod = value % MODULUS;
        int adjusted = mod < 0 ? mod + MODULUS : mod;
        // The test uses the raw remainder. Any multiple of MODULUS (0x781, -0x781, 0) therefore
        // returns 0 and skips the SCALE step. Input -1 instead gives mod -1, which adjusts to
        // 0x780 before reaching BitwiseMath.add.
        if (mod == 0) {
            return 0;
        }

        return BitwiseMath.add(adjusted, SCALE);
    }

    @Override
    public int kind() {
        return MODULUS;
    }

    @Override
    public int cipherKey(int value) {
        return value == 0 ? 0 : BitwiseMath.addAndOr(value, -SCALE);
    }

    @Override
    public boolean isSurrogate(int codePoint) {
        // For example, 0x41 is rejected because it lies between 1 and 0x7F, while 0x80 and 0x7FF
        // are both accepted.
        return codePoint >= 0 && (codePoint <= 0 || codePoint >= 0x80) && codePoint < LIMIT;
    }
}
