/*
 * Reads an endpoint URL and an access token out of a ConfigSource once, when the object is built,
 * and exposes them through getters. The setters are private, so neither value can change after the
 * constructor returns.
 */
package app.ui;

public class AppCredentials {
    private String token;
    private String url;

    public AppCredentials(ConfigSource json) {
        short urlShift = (short) (RandomSource.nextInt() ^ 0xffffe926);
        short urlOffset = (short) (RandomSource.nextInt() ^ 0xfffff17c);
        int[] urlKey = new int["".length()];
        CharReader charReader = new CharReader("");
        int index = 0;
        while (charReader.hasNext()) {
            int unit = charReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(unit);
            // Each character is decoded with a shift that grows with its position, so the same
            // input character can give different output at different indices.
            urlKey[index] = type.decodeChar(type.cipherKey(unit) - (urlShift + index) - urlOffset);
            index++;
        }
        // The URL is read before the token, and both use json.getString with the decoded key
        // names.
        setUrl(json.getString(new String(urlKey, 0, index)));
        setToken(json.getString(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffbf6b),
                (short) (SeedGenerator.seedInt() ^ 0xffffe1a8))));
    }

    private void setUrl(String url) {
        this.url = url;
    }

    private void setToken(String token) {
        this.token = token;
    }

    public String getEndpoint() {
        return this.url;
    }

    public String getToken() {
        return this.token;
    }
}
