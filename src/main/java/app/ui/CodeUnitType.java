/*
 * Chooses one of three shared codec instances for a code point and declares the decode and key
 * operations each codec implements. The string-building loops elsewhere call forCodePoint first,
 * then cipherKey and decodeChar.
 */
package app.ui;

public abstract class CodeUnitType extends CharMapper {
    public static final CodeUnitType LAST_TYPE = new ModularCharCodec2();
    public static final CodeUnitType ZERO_TYPE = new ModularCharCodec();
    public static final CodeUnitType DEFAULT_TYPE = new CharCodec();

    // Picks the codec from the bits set in the code point.
    public static CodeUnitType forCodePoint(int cp) {
        if (cp == 0) {
            return ZERO_TYPE;
        }

        int mask1 = 0xf800;
        // cp + 0xf800 - (cp | 0xf800) equals cp & 0xf800, so any set bit from 11 to 15 picks
        // DEFAULT_TYPE; for example 0x4E2D gives 0x4800 here.
        if ((cp + 0xf800 - (cp | mask1)) != 0) {
            return DEFAULT_TYPE;
        }

        int mask2 = 0x780;
        // The same identity with 0x780 means 0x80 to 0x7FF gives ZERO_TYPE, while 1 to 0x7F, such
        // as 0x41, gives LAST_TYPE.
        return (cp + 0x780 + -(cp | mask2)) != 0 ? ZERO_TYPE : LAST_TYPE;
    }

    public static CodeUnitType of(int cp) {
        return forCodePoint(cp);
    }

    public static CodeUnitType forCode(int cp) {
        return forCodePoint(cp);
    }

    public static CodeUnitType dataType(int cp) {
        return forCodePoint(cp);
    }

    public abstract int decodeChar(int c);

    public abstract int kind();

    public abstract boolean isSurrogate(int c);

    public abstract int cipherKey(int c);

    // Other names of cipherKey that callers use: each hands its input back.

    public int charValue(int c) {
        return c;
    }

    public int codeValue(int c) {
        return c;
    }

    public int encodeChar(int c) {
        return c;
    }

    public int fromCipherKey(int c) {
        return c;
    }
}
