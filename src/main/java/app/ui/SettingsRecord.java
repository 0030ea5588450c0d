package app.ui;

public class SettingsRecord {

    private String label;
    private boolean enabled;
    private String address;
    private int port;
    private String token;
    private int timeout;
    private String region;
    private String channel;
    private String secret;
    private int retries;
    private boolean secure;
    private String endpoint;

    public SettingsRecord(ConfigSource map) {
        if (map == null) {
            return;
        }
        // each key below is an obfuscated literal decoded character by character
        short addressKey = (short) (CipherSeed.value() ^ 0xffffe2fe);
        short addressSalt = (short) (CipherSeed.value() ^ 0xffffe917);
        int[] addressCodes = new int["".length()];
        CharCursor addressCursor = new CharCursor("");
        int addressLength = 0;
        while (addressCursor.hasNext()) {
            int ch = addressCursor.next();
            CharCodec codec = CharCodec.of(ch);
            addressCodes[addressLength] = codec.encode(addressKey + addressLength + codec.decode(ch) + addressSalt);
            addressLength++;
        }
        setAddress(map.getString(new String(addressCodes, 0, addressLength)));

        short portKey = (short) (CipherKey.value() ^ 0x360a);
        short portSalt = (short) (CipherKey.value() ^ 0x2199);
        int[] portCodes = new int["".length()];
        CharCursor portCursor = new CharCursor("");
        int portLength = 0;
        while (portCursor.hasNext()) {
            int ch = portCursor.next();
            CharCodec codec = CharCodec.of(ch);
            portCodes[portLength] = codec.encode(codec.decode(ch) - (portKey + portLength) + portSalt);
            portLength++;
        }
        setPort(map.getInt(new String(portCodes, 0, portLength)));

        setRegion(map.getString(StringDecryptor.decryptMask("", (short) (CipherSeed.value() ^ 0xffff88bf), (short) (CipherSeed.value() ^ 0xffffad2e))));

        short endpointKey = (short) (CipherKey.value() ^ 0x733b);
        int[] endpointCodes = new int["".length()];
        CharCursor endpointCursor = new CharCursor("");
        int endpointLength = 0;
        while (endpointCursor.hasNext()) {
            int ch = endpointCursor.next();
            CharCodec codec = CharCodec.of(ch);
            endpointCodes[endpointLength] = codec.encode(codec.decode(ch) - (endpointKey + endpointKey + endpointKey + endpointLength));
            endpointLength++;
        }
        setEndpoint(map.getString(new String(endpointCodes, 0, endpointLength)));

        setTimeout(map.getInt(StringDecryptor.decryptShiftSub("", (short) (CipherSalt.value() ^ 0xffffb484))));
        setSecret(map.getString(StringDecryptor.decryptAndOr("", (short) (CipherKey.value() ^ 0x60b6))));
        setChannel(map.getString(StringDecryptor.decryptXor("", (short) (CipherSalt.value() ^ 0xffffb598))));

        short labelKey = (short) (CipherSalt.value() ^ 0xfffff3e5);
        int[] labelCodes = new int["".length()];
        CharCursor labelCursor = new CharCursor("");
        int labelLength = 0;
        while (labelCursor.hasNext()) {
            int ch = labelCursor.next();
            CharCodec codec = CharCodec.of(ch);
            labelCodes[labelLength] = codec.encode(codec.decode(ch) - (labelKey + labelLength));
            labelLength++;
        }
        setLabel(map.getString(new String(labelCodes, 0, labelLength)));

        short tokenKey = (short) (CipherSeed.value() ^ 0xffffe575);
        int[] tokenCodes = new int["".length()];
        CharCursor tokenCursor = new CharCursor("");
        int tokenLength = 0;
        while (tokenCursor.hasNext()) {
            int ch = tokenCursor.next();
            CharCodec codec = CharCodec.of(ch);
            tokenCodes[tokenLength] = codec.encode(tokenKey + tokenKey + tokenLength + codec.decode(ch));
            tokenLength++;
        }
        setToken(map.getString(new String(tokenCodes, 0, tokenLength)));

        setRetries(map.getInt(StringDecryptor.decryptOrAnd("", (short) (CipherSeed.value() ^ 0xffffe1fb), (short) (CipherSeed.value() ^ 0xffffc1ed))));

        short secureKey = (short) (CipherMask.value() ^ 0x7bfc);
        short secureSalt = (short) (CipherMask.value() ^ 0x6cb6);
        int[] secureCodes = new int["".length()];
        CharCursor secureCursor = new CharCursor("");
        int secureLength = 0;
        while (secureCursor.hasNext()) {
            int ch = secureCursor.next();
            CharCodec codec = CharCodec.of(ch);
            secureCodes[secureLength] = codec.encode(secureKey + secureLength + codec.decode(ch) + secureSalt);
            secureLength++;
        }
        setSecure(map.getBoolean(new String(secureCodes, 0, secureLength)));

        short enabledKey = (short) (CipherSalt.value() ^ 0xffffebaa);
        short enabledSalt = (short) (CipherSalt.value() ^ 0xfffffd7a);
        int[] enabledCodes = new int["".length()];
        CharCursor enabledCursor = new CharCursor("");
        int enabledLength = 0;
        while (enabledCursor.hasNext()) {
            int ch = enabledCursor.next();
            CharCodec codec = CharCodec.of(ch);
            enabledCodes[enabledLength] = codec.encode(codec.decode(ch) - (enabledKey + enabledLength) + enabledSalt);
            enabledLength++;
        }
        setEnabled(map.getBoolean(new String(enabledCodes, 0, enabledLength)));
    }

    public boolean isEnabled() {
        return enabled;
    }

    private void setLabel(String label) {
        this.label = label;
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private void setAddress(String address) {
        this.address = address;
    }

    private void setPort(int port) {
        this.port = port;
    }

    private void setToken(String token) {
        this.token = token;
    }

    private void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    private void setRegion(String region) {
        this.region = region;
    }

    private void setChannel(String channel) {
        this.channel = channel;
    }

    private void setSecret(String secret) {
        this.secret = secret;
    }

    private void setRetries(int retries) {
        this.retries = retries;
    }

    private void setSecure(boolean secure) {
        this.secure = secure;
    }

    private void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public int getRetries() {
        return retries;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public int getPort() {
        return port;
    }

    public String getChannel() {
        return channel;
    }

    public String getRegion() {
        return region;
    }

    public String getSecret() {
        return secret;
    }

    public String getLabel() {
        return label;
    }

    public String getToken() {
        return token;
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean isSecure() {
        return secure;
    }

    public String getAddress() {
        return address;
    }
}
