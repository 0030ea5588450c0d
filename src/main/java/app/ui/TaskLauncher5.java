/*
 * Starts a ConnectTask for a request with a token, endpoint and key, and holds a static array of
 * three names built once when the class loads.
 */
package app.ui;

public final class TaskLauncher5 extends RequestBuilder5 {
    private static String[] names;

    public void startTask(BaseRequest6 request, String token, String endpoint, char[] key) {
        // A new task is created and executed on each call, and execute gets an empty argument
        // array.
        new ConnectTask(this, token, endpoint, request, key).execute(new Void[0]);
    }

    public static String[] getNames() {
        return names;
    }

    static {
        String first = StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x12ab));
        String second = StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x70b9));
        short shift = (short) (RandomSource2.nextRandomInt() ^ 0x3842);
        int[] thirdChars = new int["".length()];
        CharReader charReader = new CharReader("");
        int index = 0;
        while (charReader.hasNext()) {
            int unit = charReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(unit);
            thirdChars[index] = type.decodeChar(type.cipherKey(unit) - (shift + shift + index));
            index++;
        }
        // Built in the static initializer, so getNames returns the same array object to every
        // caller.
        names = new String[]{first, second, new String(thirdChars, 0, index)};
    }
}
