/*
 * Shared settings handler, created on the first getInstance call, with two methods that each set
 * one attribute to false.
 */
package app.ui;

public class SettingsStore9 extends BaseHandler {

    private static SettingsStore9 instance;

    public static SettingsStore9 getInstance() {
        if (null == instance) {
            instance = new SettingsStore9();
        }
        return instance;
    }

    public void clearSession() {
        setAttribute(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x5b64), (short) (SeedGenerator2.nextInt() ^ 0xc11)), false);
    }

    public void resetData() {
        // The key is built by shifting each code point by key plus its position minus offset, and
        // its attribute is then set to false.
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x37b8);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x348a);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            codes[index] = codec.fromIndex(key + index + codec.toIndex(codePoint) - offset);
            index++;
        }
        setAttribute(new String(codes, 0, index), false);
    }
}
