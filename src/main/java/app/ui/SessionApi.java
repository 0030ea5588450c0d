/*
 * Lazily created singleton handler. submitForm clears the inherited headers map and puts one
 * header whose value depends on premiumOnly. It then sends a task through AppSession2.sendKuTask
 * with that map and a SessionCallbackImpl wrapping the caller's callback. The static helpers
 * forward to the inherited createNotice and buildResponse. The get and put methods use the
 * inherited attributes and putStored.
 */
package app.ui;

import java.util.HashMap;

public class SessionApi extends BaseHandler {
    private static SessionApi ourInstance = null;

    /**
     * The instance is created on the first call, and that same object is returned afterwards.
     */
    public static SessionApi getInstance() {
        if (ourInstance == null) {
            ourInstance = new SessionApi();
        }
        return ourInstance;
    }

    public static ResultWrapper sendRequest(SessionApi api, String path, String type, ConfigSource data, String title) {
        // The api argument is the target, so any SessionApi can be passed, not just the singleton.
        return api.createNotice(path, type, data, title);
    }

    public static ResultWrapper sendRequestWithFlag(SessionApi api, String path, boolean type, short timestamp, ConfigSource data) {
        return api.buildResponse(path, type, timestamp, data);
    }

    public void submitForm(ResponseCallback4 responseCallback, Boolean premiumOnly) {
        // Clearing first keeps headers from an earlier call from carrying over, so the request
        // carries only the header put below.
        this.headers.clear();
        HashMap<String, String> hashMap = this.headers;
        String value;
        // Unboxing the Boolean throws NullPointerException when premiumOnly is null.
        if (premiumOnly) {
            short shift = (short) (SeedGenerator2.nextInt() ^ 0x67c6);
            int[] codePoints = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                // The value is built by lowering each code point by twice the key plus its index.
                codePoints[index] = mapper.toChar(mapper.toValue(codePoint) - (shift + shift + index));
                index++;
            }
            value = new String(codePoints, 0, index);
        } else {
            value = StringDecoder.decode("", (short) (RandomSource.nextInt() ^ 0xffffa9c6));
        }
        hashMap.put(StringDecoder.unmask("", (short) (SeedGenerator2.nextInt() ^ 0x25b7)), value);
        AppSession2 session = AppSession2.getInstance();
        HashMap<String, String> requestHeaders = this.headers;
        // The callback holds both this handler and the caller's callback, so the caller is reached
        // through SessionCallbackImpl.
        SessionCallbackImpl callback = new SessionCallbackImpl(this, responseCallback);
        session.sendKuTask(StringDecoder.decipher("", (short) (SeedGenerator.seedInt() ^ 0xffffd4bf)), requestHeaders, callback);
    }

    public void putBoolean(String key, boolean value) {
        // putBoolean and putLong both box the value and store it through putStored.
        putStored(key, value);
    }

    public Object getValue(String key) {
        // getValue and getObject read attributes the same way.
        return attributes.get(key);
    }

    public Object getObject(String key) {
        return attributes.get(key);
    }

    public void putLong(String key, long value) {
        putStored(key, value);
    }
}
