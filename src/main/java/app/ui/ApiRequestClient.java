/*
 * Lazily created single client that builds request parameters in one shared headers map. It hands
 * that map and a path to AppSession2's sendKuTask, together with a listener that wraps the
 * caller's callback. Each submit method clears and refills the same map, so one request's
 * parameters replace the previous ones. The static accessors expose that map, and the fetch
 * helpers forward to the inherited buildResponse and createNotice. The session token is read from
 * a ProfileData attribute.
 */
package app.ui;

import java.util.HashMap;

public class ApiRequestClient extends BaseHandler {

    private static ApiRequestClient instance;

    /**
     * paramsOf, paramsFor, paramsView and paramsSnapshot all return the live headers map itself. A
     * caller therefore sees, and can change, the parameters last put there.
     */
    public static HashMap paramsOf(ApiRequestClient client) {
        return client.headers;
    }

    public static HashMap paramsFor(ApiRequestClient client) {
        return client.headers;
    }

    /**
     * fetchWithFlag and fetchWithFlagAlt both forward to buildResponse, and fetchWithToken and
     * fetchWithTokenAlt both forward to createNotice, with their arguments unchanged.
     */
    public static ResultWrapper fetchWithFlagAlt(ApiRequestClient client, String str, boolean z, short s, ConfigSource response) {
        return client.buildResponse(str, z, s, response);
    }

    public static ResultWrapper fetchWithTokenAlt(ApiRequestClient client, String str, String str2, ConfigSource response, String str3) {
        return client.createNotice(str, str2, response, str3);
    }

    /**
     * The instance is created on the first call and returned unchanged on every later call.
     */
    public static ApiRequestClient getInstance() {
        if (instance == null) {
            instance = new ApiRequestClient();
        }
        return instance;
    }

    public static HashMap paramsView(ApiRequestClient client) {
        return client.headers;
    }

    public static HashMap paramsSnapshot(ApiRequestClient client) {
        return client.headers;
    }

    public static ResultWrapper fetchWithFlag(ApiRequestClient client, String str, boolean z, short s, ConfigSource response) {
        return client.buildResponse(str, z, s, response);
    }

    public static ResultWrapper fetchWithToken(ApiRequestClient client, String str, String str2, ConfigSource response, String str3) {
        return client.createNotice(str, str2, response, str3);
    }

    /** The account section of the settings the server sent at sign-in. */
    public ServerResponse getAccount() {
        return SessionConfig3.getInstance().getPrimary();
    }

    public String getSessionToken() {
        // Returns null when no ProfileData attribute is stored under the built key; otherwise it
        // returns that profile's text.
        ProfileData profile = (ProfileData) getAttribute(StringDecryptor.unpack("", (short) (SeedGenerator.seedInt() ^ 0xffffff37), (short) (SeedGenerator.seedInt() ^ 0xffffe673)));
        if (profile != null) {
            return profile.getText();
        }
        return null;
    }

    public void submitRequest(PolicyInfo policy, CardListener2 listener) {
        // Clearing first keeps parameters from an earlier submit out of this request.
        this.headers.clear();
        // The single parameter value is the policy number, then a separator string built at run
        // time, then the policy status.
        String str = policy.getPolicyNumber() + StringDecryptor.decrypt("", (short) (SeedGenerator.seedInt() ^ 0xffffeec7), (short) (SeedGenerator.seedInt() ^ 0xffff9d76)) + policy.getStatus();
        this.headers.put(StringDecryptor.decipher("", (short) (SeedGenerator.seedInt() ^ 0xffff8152), (short) (SeedGenerator.seedInt() ^ 0xffff903a)), str);
        // The request path shifts each code point up by seed plus its index and down by offset.
        // With seed 5 and offset 2, the character at index 1 moves up by 4.
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x8d9);
        short offset = (short) (SeedGenerator2.nextInt() ^ 0x37d4);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[count] = mapper.fromValue(seed + count + mapper.toValue(codePoint) - offset);
            count++;
        }
        // The result comes back through RecordLoader, which holds this client and the listener;
        // this method itself returns nothing.
        AppSession2.getInstance().sendKuTask(new String(codes, 0, count), this.headers, new RecordLoader(this, listener));
    }

    public void submitSettings(boolean firstFlag, boolean secondFlag, ItemCallbacks callbacks) {
        this.headers.clear();
        // The first key shifts each code point up by keySeed plus its index. Both flags are sent
        // as the text true or false from String.valueOf.
        short keySeed = (short) (SeedGenerator.seedInt() ^ 0xffff91a7);
        int[] keyCodes = new int["".length()];
        CodePointReader keyReader = new CodePointReader("");
        int keyLength = 0;
        while (keyReader.hasNext()) {
            int codePoint = keyReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            keyCodes[keyLength] = mapper.fromValue(keySeed + keyLength + mapper.toValue(codePoint));
            keyLength++;
        }
        this.headers.put(new String(keyCodes, 0, keyLength), String.valueOf(firstFlag));
        this.headers.put(StringDecryptor.unscramble("", (short) (RandomSource2.nextInt() ^ 0x218)), String.valueOf(secondFlag));
        short pathSeed = (short) (RandomSource.randomSignedInt() ^ 0xffff8967);
        int[] pathCodes = new int["".length()];
        CodePointReader pathReader = new CodePointReader("");
        int pathLength = 0;
        while (pathReader.hasNext()) {
            int codePoint = pathReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // Here the seed is added twice, so with pathSeed 3 the character at index 2 moves up
            // by 8.
            pathCodes[pathLength] = mapper.fromValue(pathSeed + pathSeed + pathLength + mapper.toValue(codePoint));
            pathLength++;
        }
        // SyncAdapter wraps the callbacks and receives the result of this request.
        AppSession2.getInstance().sendKuTask(new String(pathCodes, 0, pathLength), this.headers, new SyncAdapter(this, callbacks));
    }
}
