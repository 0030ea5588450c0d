/*
 * Reads six settings from a ConfigSource once, in its constructor: a timeout, a token, a URL, a
 * message, a return URL and an enabled flag. Each lookup key is produced at run time from seeded
 * values and then passed to getInt, getString or getBoolean. Results are stored through private
 * setters, and the class exposes only getters, so values stay fixed after construction.
 */
package app.ui;

public class SecureConfig {
    private boolean enabled;
    private int timeoutSeconds;
    private String token;
    private String message;
    private String url;
    private String returnUrl;

    public SecureConfig(ConfigSource cs) {
        setTimeoutSeconds(cs.getInt(StringDecryptor.decryptKey("", (short) (SeedGenerator2.nextInt() ^ 0x66d3))));
        short tokenSeed = (short) (SeedGenerator2.nextInt() ^ 0x7c4);
        short tokenOffset = (short) (SeedGenerator2.nextInt() ^ 0x335);
        // The token key is assembled one code point at a time: each code point is converted by its
        // CharCodec, shifted down by tokenSeed plus its index and by tokenOffset, then converted
        // back. tokenLength counts the filled slots, so the String uses only those.
        int[] tokenChars = new int["".length()];
        CodePointReader tokenReader = new CodePointReader("");
        int tokenLength = 0;
        while (tokenReader.hasNext()) {
            int codePoint = tokenReader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            tokenChars[tokenLength] = codec.encode(codec.decode(codePoint) - (tokenSeed + tokenLength) - tokenOffset);
            tokenLength++;
        }
        setToken(cs.getString(new String(tokenChars, 0, tokenLength)));
        short urlSeed = (short) (SeedGenerator2.nextInt() ^ 0x4e72);
        short urlOffset = (short) (SeedGenerator2.nextInt() ^ 0x246b);
        int[] urlChars = new int["".length()];
        CodePointReader urlReader = new CodePointReader("");
        int urlLength = 0;
        while (urlReader.hasNext()) {
            int codePoint = urlReader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            // Unlike the token key, the URL key adds urlSeed, the index and urlOffset to each code
            // point instead of subtracting them.
            urlChars[urlLength] = codec.encode(urlSeed + urlLength + codec.decode(codePoint) + urlOffset);
            urlLength++;
        }
        setUrl(cs.getString(new String(urlChars, 0, urlLength)));
        setMessage(cs.getString(StringDecryptor.decryptGuid("", (short) (RandomSource2.nextRandomInt() ^ 0x6cae), (short) (RandomSource2.nextRandomInt() ^ 0x7798))));
        setReturnUrl(cs.getString(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffea83), (short) (SeedGenerator.seedInt() ^ 0xffffff35))));
        // The enabled flag is read last, from the same source as the other values.
        setEnabled(cs.getBoolean(StringDecryptor.decryptShiftXor("", (short) (SeedGenerator2.nextInt() ^ 0x5ce1))));
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private void setTimeoutSeconds(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    private void setUrl(String url) {
        this.url = url;
    }

    private void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    private void setToken(String token) {
        this.token = token;
    }

    private void setMessage(String message) {
        this.message = message;
    }

    /**
     * Each getter returns exactly what the ConfigSource gave at construction; nothing is validated
     * or defaulted here.
     */
    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public String getToken() {
        return token;
    }

    public String getReturnUrl() {
        return returnUrl;
    }
}
