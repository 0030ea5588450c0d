/*
 * Holds a server reply as typed parts: the constructor reads an error block, two strings and
 * several nested objects from one ConfigSource, and wraps each nested object in its own model
 * class. Every key except the error key is built at run time from a seed-derived short, either
 * through a StringDecoder call or through an inline loop over code points. Key store, settings,
 * session info and network stay null when their object is absent. Storage and crypto are built
 * from whatever their lookup returns, null included. The getters only return the fields.
 */
package app.ui;

public class AppConfig3 {
    /**
     * Filled by initSessionInfo and null when its object is missing; it shares the PayParams type
     * with settings but comes from a different key.
     */
    private PayParams sessionInfo;
    private ServerConfig4 crypto;
    private PayParams  settings;
    private SessionParser storage;
    private TokenHolder  network;
    private AmountInfo keyStore;
    private String userName, deviceId;
    // The server's error block; absent on a good answer.
    private ConfigSource error;

    /**
     * The only key kept as a literal; every other key is computed when the constructor runs.
     */
    private static final String KEY_ERROR = "error";

    public AppConfig3(ConfigSource jsonObject) {
        error = jsonObject.getObject(KEY_ERROR);
        // Each seed call is XORed with a fixed constant and cut to a short, giving the key that
        // StringDecoder uses to build the field name.
        setUserName(jsonObject.getString(StringDecoder.decryptShift("", (short) (SeedSource.seedInt() ^ 0xffff8554))));
        setDeviceId(jsonObject.getString(StringDecoder.decryptAndOr("", (short) (SeedSource.seedInt() ^ 0xffffa39f))));

        initKeyStore(jsonObject.getObject(StringDecoder.decryptSubtract("", (short) (RandomSeed.nextRandomInt() ^ 0x4463), (short) (RandomSeed.nextRandomInt() ^ 0x6d5))));
        initSettings(jsonObject);
        initStorage(jsonObject.getObject(StringDecoder.decryptOffset("", (short) (SeedSource.seedInt() ^ 0xffffe3a4), (short) (SeedSource.seedInt() ^ 0xffffbcfe))));
        initCrypto(jsonObject.getObject(StringDecoder.decryptMask("", (short) (RandomSeed.nextRandomInt() ^ 0x12c0), (short) (RandomSeed.nextRandomInt() ^ 0x1cdf))));
        initSessionInfo(jsonObject);
        initNetwork(jsonObject);
    }

    private void initKeyStore(ConfigSource jsonObject) {
        if (jsonObject != null)
            keyStore = new AmountInfo(jsonObject);
    }

    /**
     * Takes the parent object rather than a looked-up child, because the key name is rebuilt here
     * before the lookup.
     */
    private void initSettings(ConfigSource parent) {
        short key = (short) (KeyMaterial.keyInt() ^ 0x3e39);
        // decode the embedded string
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Each code point is shifted down by three times the key plus its index, so the same
            // character maps differently at each position; the codec chosen for that code point
            // converts to and from the number being shifted.
            codes[count] = codec.fromCode(codec.toCode(codePoint) - (key + key + key + count));
            count++;
        }
        // findObject is used here and in initSessionInfo, while the other parts use getObject; a
        // null result leaves settings null.
        final ConfigSource jsonObject = parent.findObject(new String(codes, 0, count));

        if (jsonObject != null)
            settings = new PayParams(jsonObject);
    }

    private void setUserName(String value) {
        userName = value;
    }

    private void setDeviceId(String value) {
        deviceId = value;
    }

    private void initNetwork(ConfigSource parent) {
        final ConfigSource jsonObject = parent.getObject(StringDecoder.decryptXor("", (short) (SeedSource.seedInt() ^ 0xffff8e49)));

        if (jsonObject != null)
            network = new TokenHolder(jsonObject);
    }

    /**
     * Unlike the key store, storage gets no null check, so a SessionParser is built even when the
     * lookup finds nothing.
     */
    private void initStorage(ConfigSource jsonObject) {
        storage = new SessionParser(jsonObject);
    }

    private void initSessionInfo(ConfigSource parent) {
        short key = (short) (KeyMaterial.keyInt() ^ 0x7057);
        short offset = (short) (KeyMaterial.keyInt() ^ 0x4293);
        // decode the embedded string
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // The shift is the key plus the index minus a second offset, so two seed-derived
            // shorts set each output code point.
            codes[count] = codec.fromCode(key + count + codec.toCode(codePoint) - offset);
            count++;
        }
        final ConfigSource jsonObject = parent.findObject(new String(codes, 0, count));

        if (jsonObject != null)
            sessionInfo = new PayParams(jsonObject);
    }

    /**
     * Like storage, crypto is built with no null check on its object.
     */
    private void initCrypto(ConfigSource jsonObject) {
        crypto = new ServerConfig4(jsonObject);
    }

    public ServerConfig4 getCrypto() {
        return crypto;
    }

    /**
     * Replaces the settings parsed in the constructor; getSettings returns whatever was set last.
     */
    public void setSettings(PayParams sessionInfo) {
        this.settings = sessionInfo;
    }

    public PayParams getSessionInfo() {
        return sessionInfo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public TokenHolder getNetwork() {
        return network;
    }

    public PayParams getSettings() {
        return settings;
    }

    public String getUserName() {
        return userName;
    }

    public SessionParser getStorage() {
        return storage;
    }

    public AmountInfo getKeyStore() {
        return keyStore;
    }

    public ConfigSource getError() {
        return error;
    }
}
