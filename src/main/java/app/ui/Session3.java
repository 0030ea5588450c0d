/*
 * Holds a user id and an auth token, both read once from a config source when the object is built.
 * They stay fixed afterward because the setters are private.
 */
package app.ui;

public class Session3 {
    private String userId;
    private String authToken;

    public Session3(ConfigSource store) {
        setUserId(store.getString(StringDecryptor.decryptWithKey("", (short) (SeedGeneratorFactory.key() ^ 0xffffb291))));
        // The token's lookup key is built in this loop, with each code point shifted by twice the
        // key plus its position.
        short key = (short) (SeedGeneratorFactory2.key() ^ 0x31a1);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes[count] = type.decodeChar(type.cipherKey(codePoint) - (key + key + count));
            ++count;
        }
        String tokenKey = new String(codes, 0, count);

        // Read after the user id, under a separate key.
        setAuthToken(store.getString(tokenKey));
    }

    private void setUserId(String userId) {
        this.userId = userId;
    }

    private void setAuthToken(String token) {
        this.authToken = token;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getUserId() {
        return userId;
    }
}
