/*
 * Abstract base for requests that carry an id and a token; subclasses supply how a request is sent
 * and how its result is handled. The constructor computes both initial values, and the setters can
 * replace them at any time afterwards.
 */
package app.ui;

public abstract class BaseRequest3 {
    private String id;
    private String token;

    /**
     * Each field's value is built by reading code units one at a time, shifting each unit's
     * CodeUnitType cipher key by a per-position offset, and converting it back to a char. The
     * array is sized to the source length so every unit has a slot, and count bounds the new
     * String to the units actually written.
     */
    public BaseRequest3() {
        short key1 = (short) (SeedGenerator2.nextInt() ^ 30136);
        short key2 = (short) (SeedGenerator2.nextInt() ^ 22833);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            // Because the offset grows by one per position, two identical code units at different
            // positions map to different chars.
            int keyOffset = key1 + count + key2;
            int codeUnit = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codeUnit);
            chars[count] = type.decodeChar(type.cipherKey(codeUnit) + keyOffset);
            count++;
        }
        this.id = new String(chars, 0, count);
        short key3 = (short) (SeedGenerator2.nextInt() ^ 30171);
        short key4 = (short) (SeedGenerator2.nextInt() ^ 13760);
        int[] chars2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int count2 = 0;
        while (reader2.hasNext()) {
            // Unlike the id loop, this loop subtracts the offset, and the offset is built from
            // key3 plus the index minus key4.
            int keyOffset = (key3 + count2) - key4;
            int codeUnit2 = reader2.nextChar();
            CodeUnitType type2 = CodeUnitType.forCodePoint(codeUnit2);
            chars2[count2] = type2.decodeChar(type2.cipherKey(codeUnit2) - keyOffset);
            count2++;
        }
        this.token = new String(chars2, 0, count2);
    }

    public abstract void handleResult(boolean z, ConfigSource config);

    public abstract void sendRequest(String str, String str2, String str3, ConfigSource config);

    public String getId() {
        return this.id;
    }

    public void setId(String str) {
        this.id = str;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String str) {
        this.token = str;
    }
}
