/*
 * Builds session settings from a ConfigSource. The constructor reads a token store from one config
 * value and a NodeConfig from a child config, both under keys computed at runtime. With a null
 * config, both fields stay null and getSession returns null.
 */
package app.ui;

public class SessionHolder2 {
    private NodeConfig session;
    private TokenStore tokenStore;

    public SessionHolder2(ConfigSource config) {
        if (config != null) {
            initTokenStore(config);
            // The token store is set up before the session, in this order.
            initSession(config);
        }
    }

    private void initSession(ConfigSource config) {
        short key1 = (short)(RandomSource.nextInt() ^ 0xFFFF9E30);
        short key2 = (short)(RandomSource.nextInt() ^ 0xFFFFE1C5);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codeUnit = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codeUnit);
            chars[index] = unit.decodeChar(key1 + index + unit.cipherKey(codeUnit) + key2);
            index++;
        }
        // The child config under the computed key is wrapped in a NodeConfig, which getSession
        // returns.
        ConfigSource sessionConfig = config.getChild(new String(chars, 0, index));
        this.session = new NodeConfig(sessionConfig);
    }

    private void initTokenStore(ConfigSource config) {
        short key1 = (short)(RandomSource.nextInt() ^ 0xFFFF8534);
        short key2 = (short)(RandomSource.nextInt() ^ 0xFFFFAFEC);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codeUnit = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codeUnit);
            chars[index] = unit.decodeChar(unit.cipherKey(codeUnit) - (key1 + index) + key2);
            index++;
        }
        // The token store is built from a plain value of the config, not from a child config.
        this.tokenStore = TokenStore.from(config.getValue(new String(chars, 0, index)));
    }

    public NodeConfig getSession() {
        return this.session;
    }
}
