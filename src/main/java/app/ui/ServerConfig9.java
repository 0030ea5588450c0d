/*
 * Holds a server entry: an enabled flag, a URL, a fixed identity, and the ConfigSource parsed from
 * that identity. It also carries a label, bytes and a message set later through setters. If
 * parsing fails, the URL and message are replaced with a fallback pair from PairTable and the
 * failure is logged. isValidated and isCompatible compare the current URL with strings built at
 * run time. A static initializer sets logTag, which the constructor uses.
 */
package app.ui;

public final class ServerConfig9 {

    private String url;
    private byte[] bytes;
    private String label;
    private boolean enabled;
    /**
     * Never reassigned, so the parser can always be rebuilt from it.
     */
    private final String identity;

    private ConfigSource parser;
    private String message;

    private static final String defaultValue;

    private static final String fallbackText;

    private static final String logTag;

    /**
     * A null identity leaves parser null and keeps the given URL.
     */
    public ServerConfig9(boolean enabled, String url, String identity) {
        this.enabled = enabled;
        this.url = url;
        this.identity = identity;
        if (this.identity != null) {
            // Any exception from ConfigSource is caught. Construction always completes, and the
            // parser stays null.
            try {
                parser = new ConfigSource(this.identity);
            } catch (Exception e) {
                short key = (short) (RandomSource2.nextRandomInt() ^ 0x25d2);
                int[] codes = new int["".length()];
                CodeUnitReader reader = new CodeUnitReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CodeMapper mapper = CodeMapper.forCode(code);
                    codes[index] = mapper.fromIndex(key + key + key + index + mapper.toIndex(code));
                    index++;
                }
                // Two warnings are logged, each prefixed with the class's simple name, and the
                // second includes the exception message. The full exception is then logged.
                DebugLog.logWarning(logTag + new String(codes, 0, index));
                short key2 = (short) (SeedGenerator2.nextInt() ^ 0x7d05);
                int[] codes2 = new int["".length()];
                CodeUnitReader reader2 = new CodeUnitReader("");
                int index2 = 0;
                while (reader2.hasNext()) {
                    int code = reader2.next();
                    CodeMapper mapper = CodeMapper.forCode(code);
                    codes2[index2] = mapper.fromIndex(mapper.toIndex(code) - (key2 + key2 + index2));
                    index2++;
                }
                DebugLog.logWarning(logTag + new String(codes2, 0, index2) + e.getMessage());
                DebugLog.logException(e);
                // The fallback replaces the URL passed in and sets message from the same pair.
                this.url = PairTable.stringPair07.first;
                message = PairTable.stringPair07.second;
            }
        }
    }

    public ServerConfig9(boolean enabled, byte[] url, String identity) {
        // Decodes the bytes with the platform default charset. The bytes field itself is not set
        // by this constructor.
        this(enabled, new String(url), identity);
    }

    public byte[] getBytes() {
        return bytes;
    }

    /**
     * True when the URL equals either of two strings built at run time. A null URL fails both
     * equals calls and gives false.
     */
    public boolean isValidated() {
        String url = this.url;
        short key = (short) (SeedGenerator2.nextInt() ^ 0x4ca7);
        int[] codes = new int["GHIJK".length()];
        CodeUnitReader reader = new CodeUnitReader("GHIJK");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.next();
            CodeMapper mapper = CodeMapper.forCode(code);
            // Each mapped code unit of the literal is lowered by the key plus its position.
            codes[index] = mapper.fromIndex(mapper.toIndex(code) - (key + index));
            index++;
        }
        if (new String(codes, 0, index).equals(url)
                || StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffff90fe)).equals(url)) {
            return true;
        }
        return false;
    }

    /**
     * setMessage and setMessageText both write the same field.
     */
    public void setMessage(String message) {
        this.message = message;
    }


    public void setParser(ConfigSource parser) {
        this.parser = parser;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getMessage() {
        return message;
    }

    public void setMessageText(String message) {
        this.message = message;
    }

    public String getIdentity() {
        return identity;
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public ConfigSource getParser() {
        return parser;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * A single comparison of the URL with a built string. A null URL returns false.
     */
    public boolean isCompatible() {
        String url = this.url;
        short key = (short) (RandomSource.nextInt() ^ 0xffffb8fc);
        int[] codes = new int["".length()];
        CodeUnitReader reader = new CodeUnitReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.next();
            CodeMapper mapper = CodeMapper.forCode(code);
            codes[index] = mapper.fromIndex(key + index + mapper.toIndex(code));
            index++;
        }
        if (!new String(codes, 0, index).equals(url)) {
            return false;
        }
        return true;
    }
    static {
        defaultValue = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt()
                ^ 0xffff815b), (short) (SeedGenerator.seedInt() ^ 0xffffff7d));
        short key = (short) (SeedGenerator2.nextInt() ^ 0x2c1f);
        int[] codes = new int["`abcd".length()];
        CodeUnitReader reader = new CodeUnitReader("`abcd");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.next();
            CodeMapper mapper = CodeMapper.forCode(code);
            // fallbackText is built from its literal by subtracting three times the key plus the
            // position from each mapped code unit.
            codes[index] = mapper.fromIndex(mapper.toIndex(code) - (key + key + key + index));
            index++;
        }
        fallbackText = new String(codes, 0, index);
        // The simple name here is "ServerConfig9", so every warning from the constructor starts
        // with it.
        logTag = ServerConfig9.class.getSimpleName();
    }
}
