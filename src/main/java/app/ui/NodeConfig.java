package app.ui;

public class NodeConfig {

    private AmountInfo footer;
    private PayParams header;
    private PayParams body;
    private TokenHolder settings;
    private String name;
    // The server's error block; absent on a good answer.
    private ConfigSource error;

    private static final String KEY_ERROR = "error";

    public NodeConfig(final ConfigSource json) {
        error = json.getObject(KEY_ERROR);
        loadName(json);
        loadFooter(json);
        loadHeader(json);
        loadBody(json);
        loadSettings(json);
    }

    private void loadBody(final ConfigSource json) {
        String encoded = "";
        final int seed = RandomSource.nextInt();
        final short key = (short)(seed ^ 0xffffc6c6);
        final int[] codes = new int[encoded.length()];
        final CharReader reader = new CharReader(encoded);
        int length = 0;
        while (reader.hasNext()) {
            final int codePoint = reader.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes[length] = type.decodeChar(key + key + key + length + type.cipherKey(codePoint));
            ++length;
        }
        final ConfigSource jsonObject = json.findObject(new String(codes, 0, length));
        if (jsonObject != null) {
            body = new PayParams(jsonObject);
        }
    }

    private void loadHeader(final ConfigSource json) {
        final String encoded = "";
        final int seed = RandomSource2.nextRandomInt();
        final short key = (short)(seed ^ 0x5d4c);
        final ConfigSource jsonObject = json.findObject(StringDecryptor.decryptShiftSub(encoded, key));
        if (jsonObject != null) {
            header = new PayParams(jsonObject);
        }
    }

    private void loadName(final ConfigSource json) {
        final short key = (short)(RandomSource2.nextRandomInt() ^ 0x8dc);
        final String str = "";
        name = json.getString(StringDecryptor.decryptAndOr(str, key));
    }

    private void loadFooter(final ConfigSource json) {
        String encoded = "";
        final int seed = SeedGenerator.seedInt();
        final short key = (short)(seed ^ 0xfffff21a);
        final int[] codes = new int[encoded.length()];
        final CharReader reader = new CharReader(encoded);
        int length = 0;
        while (reader.hasNext()) {
            final int codePoint = reader.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes[length] = type.decodeChar(key + length + type.cipherKey(codePoint));
            ++length;
        }
        final ConfigSource jsonObject = json.getObject(new String(codes, 0, length));
        if (jsonObject != null) {
            footer = new AmountInfo(jsonObject);
        }
    }

    private void loadSettings(final ConfigSource json) {
        String encoded = "";
        final int seed = SeedGenerator2.nextInt();
        final short key = (short)(seed ^ 0x65b5);
        final int[] codes = new int[encoded.length()];
        final CharReader reader = new CharReader(encoded);
        int length = 0;
        while (reader.hasNext()) {
            final int codePoint = reader.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes[length] = type.decodeChar(type.cipherKey(codePoint) - (key + length));
            ++length;
        }
        final ConfigSource jsonObject = json.getObject(new String(codes, 0, length));
        if (jsonObject != null) {
            settings = new TokenHolder(jsonObject);
        }
    }

    public AmountInfo getFooter() {
        return footer;
    }

    public PayParams getBody() {
        return body;
    }

    public String getName() {
        return name;
    }

    public TokenHolder getSettings() {
        return settings;
    }

    public PayParams getHeader() {
        return header;
    }

    public ConfigSource getError() {
        return error;
    }
}
