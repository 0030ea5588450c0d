/*
 * Holds four collaborators: a TokenStore read from one entry of a ConfigSource, an AppConfig3 and
 * a TransferRecord2 built from child sources, and a ConfigHolder supplied later through
 * addListener. With a null source, the first three stay null and their getters return null.
 */
package app.ui;

public class ServiceHolder {
    private TokenStore settings;
    private AppConfig3 storage;
    private TransferRecord2 config;
    private ConfigHolder callbacks;

    public ServiceHolder(ConfigSource src) {
        // Initialization runs in a fixed order: settings, then storage, then the service. Each
        // step uses a key computed inside that step.
        if (src != null) {
            initConfig(src);
            initStorage(src);
            initService(src.getChild(StringDecryptor.decryptXorMix("",
                    (short) (SeedGenerator.seedInt() ^ 0xffffeacc))));
        }
    }

    private void initService(ConfigSource src) {
        config = new TransferRecord2(
                src
        );
    }

    private void initStorage(ConfigSource src) {
        short key = (short) (RandomSource.nextInt() ^ 0xffff98eb);
        int[] chars = new int[""
                .length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            chars[index] = unit.decodeChar(unit.cipherKey(codePoint) - (key + key + index));
            index++;
        }
        // The child source is looked up by the computed key, and the storage wraps only that
        // subtree.
        ConfigSource storageSource = src.getChild(
                new String(chars, 0, index)
        );
        storage = new AppConfig3(
                storageSource
        );
    }

    private void initConfig(ConfigSource src) {
        short key = (short) (SeedGenerator.seedInt() ^ 0xfffff2a2);
        int[] chars = new int[""
                .length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            chars[index] = unit.decodeChar(key + index + unit.cipherKey(codePoint));
            index++;
        }
        settings = TokenStore.fromEntry(
                src.getEntry(new String(chars, 0, index))
        );
    }

    public TokenStore getConfig() {
        return settings;
    }

    public AppConfig3 getStorage() {
        return storage;
    }

    /**
     * This returns true only after addListener has been called with a non-null argument.
     */
    public boolean hasCallbacks() {
        return callbacks != null;
    }

    public TransferRecord2 getService() {
        return config;
    }

    public ConfigHolder getCallbacks() {
        return callbacks;
    }

    /**
     * A single slot is kept, so each call replaces the previous holder instead of adding another.
     */
    public void addListener(ConfigHolder callbacks) {
        this.callbacks = callbacks;
    }
}
