/*
 * Holds constant values; keyName and tagName are computed during class initialisation from
 * StringDecryptor, RandomSource and SaltSource instead of being written as literals.
 */
package app.ui;

public final class Constants2 {
    public static final String keyName = StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 23784));
    public static final String defaultValue = "";
    public static final String placeholder = "";
    public static final boolean debugEnabled = false;
    public static final String tagName;
    public static final int version = 1;

    static {
        // tagName is set here, once, by combining each code point's cipher key with this key and
        // the character's index.
        short key = (short) (SaltSource.next() ^ 0xfffffb64);
        int[] array = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int codePoint = charReader.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
            array[i] = codeUnitType.decodeChar(key + i + codeUnitType.cipherKey(codePoint));
            i++;
        }
        tagName = new String(array, 0, i);
    }
}
