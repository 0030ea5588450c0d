/*
 * Holds connection values read once from a ConfigSource: the constructor looks up each value under
 * a key string built at run time, stores it through a private setter, and the public getters hand
 * it back unchanged. Keys come either from StringDecryptor helpers or from inline loops that
 * rewrite a source string one character at a time, using shorts derived from generator calls. Only
 * the timeout has a public setter, so every other value is fixed once construction finishes.
 * enabled is read with getBoolean and all the others with getString.
 */
package app.ui;

public class ConnectionSettings {

    /**
     * Set by the constructor like the rest, but also replaceable afterwards through the public
     * setTimeout.
     */
    private String timeout;

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getRegion() {
        return region;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getHost() {
        return host;
    }

    public String getProtocol() {
        return protocol;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getPort() {
        return port;
    }

    public String getToken() {
        return token;
    }

    public String getPath() {
        return path;
    }

    public String getAccountId() {
        return accountId;
    }

    /**
     * These values are assigned only in the constructor and have no public setter; the getters
     * return them exactly as the ConfigSource produced them.
     */
    private String userName;
    private String password;
    private String region;
    private String endpoint;
    private String host;
    private String protocol;
    private boolean enabled;
    private String port;
    private String token;
    private String path;
    private String accountId;
    public String getSecret() {
        return secret;
    }
    private String appName;

    public String getAppName() {
        return appName;
    }

    /**
     * Public, unlike every other setter here: it overwrites the value the constructor stored
     * without any check, so whatever string is passed, null included, is kept as given.
     */
    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }
    private String secret;
    private String label;

    public String getLabel() {
        return label;
    }

    public String getTimeout() {
        return timeout;
    }

    // Each lookup key is decoded from its obfuscated form before it is read.
    public ConnectionSettings(ConfigSource config) {
        // Lookups run in the order written, one per field, and each key argument is the generator
        // result XORed with a constant and then cut to its low 16 bits by the short cast.
        setAccountId(config.getString(StringDecryptor.decryptShiftSub("",
                (short) (SeedGenerator2.nextInt() ^ 0x57c5))));

        setUserName(config.getString(StringDecryptor.decryptXor("",
                (short) (SeedGenerator2.nextInt() ^ 0x3a0e))));

        // The short key is promoted to int inside the loop, so key plus index is computed without
        // 16-bit wraparound before the codec sees it.
        final short timeoutKey = (short) (RandomSource2.nextRandomInt() ^ 0x674d);
        // The buffer holds one int per char of the source string, and timeoutLength counts the
        // entries actually written; new String(int[], offset, count) then builds the key from
        // those code points only.
        final int[] timeoutChars = new int["".length()];
        final CharCursor timeoutCursor = new CharCursor("");
        int timeoutLength = 0;
        while (timeoutCursor.hasNext()) {
            final int ch = timeoutCursor.next();
            final CharCodec codec = CharCodec.forChar(ch);
            // Each character is turned into a number by its CharCodec, shifted down by the key
            // plus its index, and turned back by the same codec; with key 5, a value of 100 at
            // index 2 becomes 93.
            timeoutChars[timeoutLength] = codec.encode(codec.decode(ch) - (timeoutKey + timeoutLength));
            timeoutLength++;
        }
        setTimeout(config.getString(new String(timeoutChars, 0, timeoutLength)));

        // The XOR constant has its upper 16 bits set, but the short cast drops them: a generator
        // result of 0 gives 0xc219 read as a signed short, which is -15847.
        setHost(config.getString(StringDecryptor.decryptAndOr("",
                (short) (RandomSource.nextInt() ^ 0xffffc219))));

        final short appNameKey = (short) (SeedGenerator.seedInt() ^ 0xffffd4a9);
        final short appNameOffset = (short) (SeedGenerator.seedInt() ^ 0xffff8f6b);
        final int[] appNameChars = new int["".length()];
        final CharCursor appNameCursor = new CharCursor("");
        int appNameLength = 0;
        while (appNameCursor.hasNext()) {
            final int ch = appNameCursor.next();
            final CharCodec codec = CharCodec.forChar(ch);
            // This is the same downward shift as the timeout loop, with a second fixed offset also
            // subtracted; key 5, offset 3 and a value of 100 at index 2 give 100 - 7 - 3 = 90.
            appNameChars[appNameLength] = codec.encode(codec.decode(ch) - (appNameKey + appNameLength) - appNameOffset);
            appNameLength++;
        }
        setAppName(config.getString(new String(appNameChars, 0, appNameLength)));

        final short pathKey = (short) (RandomSource2.nextRandomInt() ^ 0x4e1b);
        final short pathOffset = (short) (RandomSource2.nextRandomInt() ^ 0x3dc5);
        final int[] pathChars = new int["".length()];
        final CharCursor pathCursor = new CharCursor("");
        int pathLength = 0;
        while (pathCursor.hasNext()) {
            final int ch = pathCursor.next();
            final CharCodec codec = CharCodec.forChar(ch);
            // Here the shift goes upward: key, index, value and offset are all added, so key 5,
            // offset 3 and a value of 100 at index 2 give 110.
            pathChars[pathLength] = codec.encode(pathKey + pathLength + codec.decode(ch) + pathOffset);
            pathLength++;
        }
        setPath(config.getString(new String(pathChars, 0, pathLength)));

        final short portKey = (short) (RandomSource2.nextRandomInt() ^ 0x6bf7);
        final short portOffset = (short) (RandomSource2.nextRandomInt() ^ 0x7f0b);
        final int[] portChars = new int["".length()];
        final CharCursor portCursor = new CharCursor("");
        int portLength = 0;
        while (portCursor.hasNext()) {
            final int ch = portCursor.next();
            final CharCodec codec = CharCodec.forChar(ch);
            // Key and index are subtracted but the offset is added: key 5, offset 3 and a value of
            // 100 at index 2 yield 96.
            portChars[portLength] = codec.encode(codec.decode(ch) - (portKey + portLength) + portOffset);
            portLength++;
        }
        setPort(config.getString(new String(portChars, 0, portLength)));

        final short passwordKey = (short) (SeedGenerator2.nextInt() ^ 0x4205);
        final short passwordOffset = (short) (SeedGenerator2.nextInt() ^ 0x7da6);
        final int[] passwordChars = new int["".length()];
        final CharCursor passwordCursor = new CharCursor("");
        int passwordLength = 0;
        while (passwordCursor.hasNext()) {
            final int ch = passwordCursor.next();
            final CharCodec codec = CharCodec.forChar(ch);
            // Key and index are added and the offset subtracted: key 5, offset 3 and a value of
            // 100 at index 2 yield 104.
            passwordChars[passwordLength] = codec.encode(passwordKey + passwordLength + codec.decode(ch) - passwordOffset);
            passwordLength++;
        }
        setPassword(config.getString(new String(passwordChars, 0, passwordLength)));

        final short enabledKey = (short) (SeedGenerator2.nextInt() ^ 0x6903);
        final int[] enabledChars = new int["".length()];
        final CharCursor enabledCursor = new CharCursor("");
        int enabledLength = 0;
        while (enabledCursor.hasNext()) {
            final int ch = enabledCursor.next();
            final CharCodec codec = CharCodec.forChar(ch);
            // The key counts three times here: with key 5, a value of 100 at index 2 becomes 100 -
            // (15 + 2) = 83.
            enabledChars[enabledLength] = codec.encode(codec.decode(ch)
                    - (enabledKey + enabledKey + enabledKey + enabledLength));
            enabledLength++;
        }
        // enabled is the only value read through getBoolean rather than getString.
        setEnabled(config.getBoolean(new String(enabledChars, 0, enabledLength)));

        final short tokenKey = (short) (SeedGenerator2.nextInt() ^ 0x4fe4);
        final int[] tokenChars = new int["".length()];
        final CharCursor tokenCursor = new CharCursor("");
        int tokenLength = 0;
        while (tokenCursor.hasNext()) {
            final int ch = tokenCursor.next();
            final CharCodec codec = CharCodec.forChar(ch);
            // The tripled key is added rather than subtracted: key 5 and a value of 100 at index 2
            // give 15 + 2 + 100 = 117.
            tokenChars[tokenLength] = codec.encode(tokenKey + tokenKey + tokenKey + tokenLength + codec.decode(ch));
            tokenLength++;
        }
        setToken(config.getString(new String(tokenChars, 0, tokenLength)));

        // The next four keys come from StringDecryptor helpers, each passed a single short built
        // the same way as the other keys.
        setRegion(config.getString(StringDecryptor.decryptShiftSub("",
                (short) (SeedGenerator.seedInt() ^ 0xffffaa06))));

        setProtocol(config.getString(StringDecryptor.decryptXor("",
                (short) (SeedGenerator.seedInt() ^ 0xffff9398))));

        setLabel(config.getString(StringDecryptor.decryptShift("",
                (short) (SeedGenerator2.nextInt() ^ 0x4cea))));

        setSecret(config.getString(StringDecryptor.decryptAndOr("",
                (short) (SeedGenerator2.nextInt() ^ 0x77ad))));

        // Key and offset come from two SeedGenerator2 calls made in this order, and the arithmetic
        // has the same form as the appName loop.
        final short endpointKey = (short) (SeedGenerator2.nextInt() ^ 0x2797);
        final short endpointOffset = (short) (SeedGenerator2.nextInt() ^ 0x45ef);
        final int[] endpointChars = new int["".length()];
        final CharCursor endpointCursor = new CharCursor("");
        int endpointLength = 0;
        while (endpointCursor.hasNext()) {
            final int ch = endpointCursor.next();
            final CharCodec codec = CharCodec.forChar(ch);
            endpointChars[endpointLength] = codec.encode(codec.decode(ch) - (endpointKey + endpointLength) - endpointOffset);
            endpointLength++;
        }
        setEndpoint(config.getString(new String(endpointChars, 0, endpointLength)));
    }

    private void setPath(String path) {
        this.path = path;
    }

    private void setSecret(String secret) {
        this.secret = secret;
    }

    private void setUserName(String userName) {
        this.userName = userName;
    }

    private void setPassword(String password) {
        this.password = password;
    }

    private void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    private void setAppName(String appName) {
        this.appName = appName;
    }

    private void setPort(String port) {
        this.port = port;
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private void setLabel(String label) {
        this.label = label;
    }

    private void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    private void setRegion(String region) {
        this.region = region;
    }

    private void setHost(String host) {
        this.host = host;
    }

    private void setToken(String token) {
        this.token = token;
    }

    private void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
