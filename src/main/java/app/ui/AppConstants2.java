/*
 * Initialises string constants in static blocks, each from a decoding key made by XOR-ing a
 * RandomSource or RandomSource2 value with a constant and cutting it to a short. Some go through
 * StringDecryptor helpers and others run the same per-character loop inline. The boolean and int
 * constants are plain compile-time values.
 */
package app.ui;

/**
 * Application constants; the string values are decoded when the class is loaded.
 */
public final class AppConstants2 {

    public static final String KEY_NAME;

    static {
        KEY_NAME = StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xfffff4b1));
    }

    public static final String KEY_VALUE;

    static {
        short s = (short) (RandomSource.nextInt() ^ 0xffffef6e);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            // Each code point's argument to decodeChar is the key plus its index plus its
            // CodeUnitType cipher key, so the argument also depends on the character's position.
            iArr[i] = forCodePoint.decodeChar(s + i + forCodePoint.cipherKey(nextChar));
            // (i & 1) + (i | 1) equals i + 1 for every int i: for i = 2 it gives 0 + 3 = 3, and
            // for i = 3 it gives 1 + 3 = 4.
            i = (i & 1) + (i | 1);
        }
        // Only the first i entries are used, where i counts the characters read.
        KEY_VALUE = new String(iArr, 0, i);
    }

    public static final String KEY_PREFIX;

    static {
        short s = (short) (RandomSource.nextInt() ^ 0xffff93ba);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            // Unlike KEY_VALUE, the index-adjusted key is subtracted from the cipher key instead
            // of added to it.
            iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (s + i));
            i = (i & 1) + (i | 1);
        }
        KEY_PREFIX = new String(iArr, 0, i);
    }

    public static final String EMPTY_TEXT = "";

    @Deprecated
    public static final String LEGACY_KEY;

    static {
        short s = (short) (RandomSource2.nextRandomInt() ^ 0x419b);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            // Here the key counts twice in the sum.
            iArr[i] = forCodePoint.decodeChar(s + s + i + forCodePoint.cipherKey(nextChar));
            i = (i & 1) + (i | 1);
        }
        LEGACY_KEY = new String(iArr, 0, i);
    }

    public static final String HEADER_NAME;

    static {
        HEADER_NAME = StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x3339), (short) (RandomSource2.nextRandomInt() ^ 0xa5e));
    }

    public static final String HEADER_VALUE;

    static {
        HEADER_VALUE = StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x3f88), (short) (RandomSource2.nextRandomInt() ^ 0x1043));
    }

    public static final boolean FLAG_ENABLED = false;

    public static final boolean DEBUG_ENABLED = false;

    public static final int VERSION_CODE = 1;
}
