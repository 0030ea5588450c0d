/*
 * Keeps one lazily created instance of a BaseHandler subclass that reads account details and sends
 * tasks through AppSession2. Four static helpers pass their arguments straight to createNotice or
 * buildResponse on the object they are given. getDisplayName prefers a stored profile text,
 * normalized as a phone number, and otherwise falls back to the server info account id.
 * cacheAndLoad and loadWithCallback each build their task name at call time and hand AppSession2 a
 * callback object that wraps this store.
 */
package app.ui;

import java.util.HashMap;

public class ConfigStore6 extends BaseHandler {
    /**
     * Set by getInstance on first use and returned unchanged on every later call.
     */
    private static ConfigStore6 instance;

    /**
     * This method and postRequest are identical: each passes all four values unchanged to
     * createNotice on the given object.
     */
    public static ResultWrapper submitRequest(ConfigStore6 store, String url, String path, ConfigSource settings, String data) {
        return store.createNotice(url, path, settings, data);
    }

    public static ResultWrapper postRequest(ConfigStore6 handler, String url, String path, ConfigSource settings, String data) {
        return handler.createNotice(url, path, settings, data);
    }

    public static ConfigStore6 getInstance() {
        if (instance == null) {
            instance = new ConfigStore6();
        }
        return instance;
    }

    /**
     * This method and postRequestFlagged are identical: each forwards name, both flags and
     * settings to buildResponse.
     */
    public static ResultWrapper submitRequestFlagged(ConfigStore6 client, String name, boolean flag1, short flag2, ConfigSource settings) {
        return client.buildResponse(name, flag1, flag2, settings);
    }

    public static ResultWrapper postRequestFlagged(ConfigStore6 handler, String notice, boolean flag1, short flag2, ConfigSource settings) {
        return handler.buildResponse(notice, flag1, flag2, settings);
    }

    public String getDisplayName() {
        // The attribute name is built character by character: each code point's cipher key, minus
        // the sum of key and index, goes through decodeChar.
        short key = (short) (SeedGenerator.seedInt() ^ (-13035));
        int[] decoded = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
            decoded[length] = codeUnit.decodeChar(codeUnit.cipherKey(codePoint) - (key + length));
            length++;
        }
        ProfileData profileData = (ProfileData) getAttribute(new String(decoded, 0, length));
        AppSettings appSettings = getServerInfo();
        // A null profile or blank profile text falls back to the server account id, or to "" when
        // server info is null. Otherwise the text goes through PhoneNumbers.normalize.
        return (profileData == null || AppUtils2.isBlank(profileData.getText())) ? appSettings != null ? appSettings.getAccountId() : "" : PhoneNumbers.normalize(profileData.getText());
    }

    public void cacheAndLoad(String value, PageNavigator navigator) {
        // Clearing first means the headers sent below hold only the one entry put in this call,
        // not entries left from an earlier call.
        this.headers.clear();
        HashMap<String, String> map = this.headers;
        short key = (short) (RandomSource2.nextRandomInt() ^ 1404);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 4984);
        int[] decoded = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
            // Two seeded shorts shape each character here: cipher key, minus the sum of key and
            // index, minus offset.
            decoded[length] = codeUnit.decodeChar((codeUnit.cipherKey(codePoint) - (key + length)) - offset);
            length++;
        }
        map.put(new String(decoded, 0, length), value);
        // The task name comes from StringDecryptor.decryptOffset. The cleared-and-refilled headers
        // map and an ActionRelay holding this store and the navigator go with it.
        AppSession2.getInstance().sendKuTask(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 27069), (short) (SeedGenerator2.nextInt() ^ 24777)), this.headers, new ActionRelay(this, navigator));
    }

    public void loadWithCallback(LookupCallback callback) {
        AppSession2 appSession2 = AppSession2.getInstance();
        CallbackBridge2 callbackBridge2 = new CallbackBridge2(this, callback);
        short key = (short) (RandomSource2.nextRandomInt() ^ 32241);
        int[] decoded = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
            decoded[length] = codeUnit.decodeChar(key + key + length + codeUnit.cipherKey(codePoint));
            length++;
        }
        // Unlike cacheAndLoad, no header map is sent here (the argument is null). CallbackBridge2
        // ties this store to the caller's callback.
        appSession2.sendKuTask(new String(decoded, 0, length), null, callbackBridge2);
    }

    public boolean isActive() {
        AppSettings appSettings = getServerInfo();
        // False when server info is null; otherwise whatever isAutoRenew reports.
        return appSettings != null && appSettings.isAutoRenew();
    }
}
