/*
 * Shared BaseHandler that sends settings and account requests through AppSession2 and exposes the
 * session-level singletons. putDecimalSetting refills the inherited header map with two entries, a
 * decimal value and a string, then sends it under a request name built at run time, with
 * AccountOperations taking the answer. fetchRemoteConfig sends a request without parameters,
 * answered through ActionCallback. The static methods pass through to the inherited result
 * builders.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.HashMap;

public class SettingsManager extends BaseHandler {
    private static SettingsManager instance;

    public static SettingsManager getInstance() {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    /**
     * There are two pairs of aliases: buildTransfer and delegateUploadAlt call createNotice, while
     * delegateRequest and recordTransferResult call buildResponse.
     */
    public static ResultWrapper buildTransfer(SettingsManager manager, String first, String second, ConfigSource callback, String third) {
        return manager.createNotice(first, second, callback, third);
    }

    public static ResultWrapper delegateRequest(SettingsManager manager, String name, boolean flag, short code, ConfigSource callback) {
        return manager.buildResponse(name, flag, code, callback);
    }

    public static ResultWrapper delegateUploadAlt(SettingsManager manager, String first, String second, ConfigSource callback, String third) {
        return manager.createNotice(first, second, callback, third);
    }

    public static ResultWrapper recordTransferResult(SettingsManager manager, String name, boolean flag, short code, ConfigSource callback) {
        return manager.buildResponse(name, flag, code, callback);
    }

    public void fetchRemoteConfig(ResultCallback14 callback) {
        AppSession2 session = AppSession2.getInstance();
        ActionCallback actionCallback = new ActionCallback(this, callback);
        // No parameters are sent; the callback wrapper holds this manager and the caller's
        // callback.
        session.sendKuTask(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffff84cb)), null, actionCallback);
    }

    public void putDecimalSetting(BigDecimal bigDecimal, String str, EventSink eventSink) {
        // The shared map is emptied first so that entries from an earlier request are not sent
        // along.
        this.headers.clear();
        HashMap<String, String> headers = this.headers;
        // String.valueOf gives the BigDecimal's toString form, or the text "null" for a null
        // argument.
        String value = String.valueOf(bigDecimal);
        // Decode the protected key name
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x7724);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            // The key comes from subtracting three times the seed plus the index from each mapped
            // code point.
            codes[count] = mapper.fromValue(mapper.toValue(codePoint) - (seed + seed + seed + count));
            count++;
        }
        headers.put(new String(codes, 0, count), value);
        // The second entry holds the caller's string under a second key built at run time.
        this.headers.put(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffa40b)), str);
        AppSession2 session = AppSession2.getInstance();
        // params is the same map object as headers, so the request carries the two entries just
        // put.
        HashMap<String, String> params = this.headers;
        AccountOperations operations = new AccountOperations(this, eventSink);
        // Decode the protected request name
        short pathSeed = (short) (CipherSeed.current() ^ 0x7e71);
        int[] pathCodes = new int["".length()];
        CodePointReader pathReader = new CodePointReader("");
        int pathCount = 0;
        while (pathReader.hasNext()) {
            int codePoint = pathReader.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            // The request name uses twice the seed plus the index.
            pathCodes[pathCount] = mapper.fromValue(mapper.toValue(codePoint) - (pathSeed + pathSeed + pathCount));
            pathCount++;
        }
        session.sendKuTask(new String(pathCodes, 0, pathCount), params, operations);
    }

    public AppSettings getAppSettings() {
        // Returns the inherited server info as the app settings.
        return getServerInfo();
    }

    // The remembered sign-in: the saved user and whether "remember me" is on.
    public SessionCache getUserSettings() {
        return SessionCache.getInstance();
    }

    public UserSession getSession() {
        return UserSession.getInstance();
    }

    // Sends the cancellation of the registration and hands the answer to the callback.
    public void registerLoginCallback(ResponseCallback10 callback) {
        submitTask(callback);
    }
}
