/*
 * Starts a background request task bound to this launcher and a token holder, and registers the
 * started task. Two names are computed once when the class is initialized.
 */
package app.ui;

public class TaskLauncher {
    /**
     * Assigned once in the static initializer and never changed afterwards.
     */
    private static final String primaryName;
    private static final String secondaryName;

    static {
        // The static block runs once, when the class is initialized, before any instance can call
        // execute4.
        short key = (short) (RandomSource.nextInt() ^ 0xffffeb35);
        short mask = (short) (RandomSource.nextInt() ^ 0xffff8b3e);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            chars[index] = type.decodeChar(type.cipherKey(codePoint) - (key + index) - mask);
            index++;
        }
        primaryName = new String(chars, 0, index);
        secondaryName = StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x550c), (short) (SeedGenerator2.nextInt() ^ 0x2907));
    }

    public void execute4(TokenHolder2 tokenHolder) {
        // execute is given an empty Void array, so the task starts with no parameters; whatever
        // execute returns is what the registry records.
        AsyncTaskRegistry.register(new RequestTask8(this, tokenHolder).execute(new Void[0]));
    }
}
