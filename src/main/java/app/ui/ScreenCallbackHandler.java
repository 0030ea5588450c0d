/*
 * Status listener for a SecureScreen. onCancelled first puts the screen's view into its loading
 * state, then stores false and zero under two keys in the screen's model, and finally asks the
 * screen to refresh its flag. onResult forwards the key and result to the screen's handleResult2.
 */
package app.ui;

public class ScreenCallbackHandler implements StatusListener3 {

    public final SecureScreen secureScreen;

    public ScreenCallbackHandler(SecureScreen secureScreen) {
        this.secureScreen = secureScreen;
    }

    @Override
    public void onCancelled() {
        SecureScreen.getView(secureScreen).onLoading();
        PageSpeechRecognizer recognizer = SecureScreen.getModel(secureScreen);
        Boolean flag = false;

        // Both keys are built by keyed per-code-point transforms of literals, writing one output
        // code point for each input code point.
        short key1 = (short) (RandomSource2.nextRandomInt() ^ 0x1c7c);
        short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x4021);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int n = 0;
        while (reader.hasNext()) {
            int cp = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(cp);
            chars[n] = unit.decodeChar(key1 + n + unit.cipherKey(cp) - key2);
            n++;
        }
        String firstKey = new String(chars, 0, n);
        recognizer.putValue(firstKey, flag);
        PageSpeechRecognizer recognizer2 = SecureScreen.getModel(secureScreen);
        Integer zero = 0;

        short key3 = (short) (SeedGenerator2.nextInt() ^ 0x519f);
        int[] chars2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int m = 0;
        while (reader2.hasNext()) {
            int cp2 = reader2.nextChar();
            CodeUnitType unit2 = CodeUnitType.forCodePoint(cp2);
            chars2[m] = unit2.decodeChar(unit2.cipherKey(cp2) - (key3 + key3 + key3 + m));
            m++;
        }
        String secondKey = new String(chars2, 0, m);
        recognizer2.putValue(secondKey, zero);
        // Runs last so that the refresh sees both values stored just before it.
        SecureScreen.refreshFlagFor(secureScreen);
    }

    @Override
    public void onResult(String key, ResultWrapper result) {
        secureScreen.handleResult2(key, result);
    }
}
