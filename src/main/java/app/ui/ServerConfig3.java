/*
 * Reads two settings from a ConfigSource while it is being constructed, each under a key decoded
 * at runtime, and keeps them in fields that have only private setters.
 */
package app.ui;

public class ServerConfig3 {
    private String first;
    private String second;

    public ServerConfig3(final ConfigSource configSource) {
        setFirst(configSource.getString(StringDecryptor.decryptShiftSub(
                "",
                (short) (RandomSource.nextInt() ^ 0xFFFF949B))));
        short key = (short) (SeedGenerator2.nextInt() ^ 0x388E);
        int[] decoded = new int["".length()];
        CharReader reader = new CharReader(
                "");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            int cipherKey = unitType.cipherKey(codePoint);
            // Each character is its cipher key plus the key plus the running index.
            decoded[length] = unitType.decodeChar(key + length + cipherKey);
            length++;
        }
        setSecond(configSource.getString(new String(decoded, 0, length)));
    }

    private void setFirst(final String first) {
        this.first = first;
    }

    private void setSecond(final String second) {
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
