/*
 * Keeps one lazily created shared instance that caches a ProfileSettings3 session, both in a field
 * and in the inherited attributes map under a decoded key. loadSession answers from that map
 * unless a reload is forced. Otherwise it sends a request through AppSession2, with a
 * ConversationListener that wraps this cache and the caller's callback. The static helpers read
 * and write the session field or forward to the inherited response builders.
 */
package app.ui;

import java.util.HashMap;

public class ConfigCache extends BaseHandler {
    private static ConfigCache instance;
    private ProfileSettings3 session;

    private void putSession(ProfileSettings3 settings) {
        this.attributes.put(StringDecoder.decryptMix("", (short) (RandomSource.nextInt() ^ -7768)), settings);
    }

    public static void storeSession(ConfigCache tz, ProfileSettings3 settings) {
        tz.putSession(settings);
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static ConfigCache getInstance() {
        if (instance == null) {
            instance = new ConfigCache();
        }
        return instance;
    }

    public static ProfileSettings3 getSession(ConfigCache tz) {
        return tz.session;
    }

    public static ResultWrapper fetchWithFlags(ConfigCache tz, String str, boolean flag, short code, ConfigSource source) {
        return tz.buildResponse(str, flag, code, source);
    }

    /**
     * Returns the value it stored so a caller can assign and use it in one expression.
     */
    public static ProfileSettings3 setSession(ConfigCache tz, ProfileSettings3 settings) {
        tz.session = settings;
        return settings;
    }

    public static ResultWrapper fetchSession(ConfigCache tz, String str, String str2, ConfigSource source, String str3) {
        return tz.createNotice(str, str2, source, str3);
    }

    /**
     * Passes the cached session to the callback, or requests it when none
     * is cached or a reload is forced.
     * @param flag whether to force a reload.
     * @param convCallback the callback interface to notify of the result.
     */
    public void loadSession(boolean flag, final ResponseListener6 convCallback) {
        // With a null attributes map the cache lookup is skipped and the request below is always
        // sent.
        if (this.attributes != null) {
            HashMap<Object, Object> cached = this.attributes;
            short nextInt = (short) (RandomSource.nextInt() ^ -23202);
            int[] iArr = new int["".length()];
            CharReader reader = new CharReader("");
            int i = 0;
            while (reader.hasNext()) {
                int nextChar = reader.nextChar();
                CodeUnitType codeUnit = CodeUnitType.forCodePoint(nextChar);
                iArr[i] = codeUnit.decodeChar(nextInt + nextInt + nextInt + i + codeUnit.cipherKey(nextChar));
                i++;
            }
            String key = new String(iArr, 0, i);
            // A cached value is used only when it is present and flag is false, so passing true
            // forces a new request even when a session is cached.
            if (cached.get(key) != null && !flag) {
                // Also copies the cached value into the session field, so getSession returns the
                // same object that the callback received.
                convCallback.onPayload(this.session = (ProfileSettings3) this.attributes.get(key));
                return;
            }
        }
        AppSession2 appSession = AppSession2.getInstance();
        ConversationListener listener = new ConversationListener(this, convCallback);
        // The request name is built with the same per-character transform as the key above, but
        // from its own seed and formula.
        short nextInt2 = (short) (RandomSource.nextInt() ^ -32261);
        int[] iArr2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int i2 = 0;
        while (reader2.hasNext()) {
            int nextChar2 = reader2.nextChar();
            CodeUnitType codeUnit2 = CodeUnitType.forCodePoint(nextChar2);
            iArr2[i2] = codeUnit2.decodeChar(codeUnit2.cipherKey(nextChar2) - (nextInt2 + nextInt2 + i2));
            i2++;
        }
        // Passes null as the second argument; the reply goes to the listener, which holds this
        // cache and the caller's callback.
        appSession.sendKuTask(new String(iArr2, 0, i2), null, listener);
    }
}
