/*
 * A BaseHandler-based client, reached either as one lazily created shared instance or as a fresh
 * instance bound to a screen. Named screen actions go through ActionDispatcher2 for that screen.
 * The static post helpers forward to the handler's own builders. submitForm sends a single trimmed
 * value as a header, together with a name built at run time, to the session.
 */
package app.ui;

import android.app.Activity;

public class ApiClient extends BaseHandler {
    private static ApiClient instance;

    // The screen whose named actions this client sends (set on the clients forActivity hands out).
    private Activity activity;

    /**
     * The first call creates the shared instance and later calls return that same object; it never
     * gets an activity, so dispatch on it hands a null activity to ActionDispatcher2.
     */
    public static ApiClient getInstance() {
        if (instance == null)
            instance = new ApiClient();
        return instance;
    }

    /**
     * Each call returns a new client, separate from the shared one and from earlier calls.
     */
    public static ApiClient forActivity(Activity activity) {
        ApiClient client = new ApiClient();
        client.activity = activity;
        return client;
    }

    // A screen's named action goes to the server and its answer back to the screen's callback.
    public void dispatch(String action, TransferCallback5 callback, Object args) {
        ActionDispatcher2.forActivity(activity).dispatch(action, callback, args);
    }

    public static ResultWrapper postRequest(ApiClient client, String type, String action, ConfigSource json, String payload) {
        return client.createNotice(type, action, json, payload);
    }

    public static ResultWrapper postSecureRequest(ApiClient client, String type, boolean action, short json, ConfigSource payload) {
        return client.buildResponse(type, action, json, payload);
    }

    public void submitForm(ResultCallback49 observer, String data) {
        // Clearing first means the headers hold only this one entry, with nothing left from an
        // earlier call on the same client; data must be non-null for trim.
        headers.clear();
        headers.put(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffa57a), (short) (SeedGenerator.seedInt() ^ 0xffffcfd9)), data.trim());
        AppSession2 session = AppSession2.getInstance();
        RequestTask task = new RequestTask(this, observer);
        // Decode the request name
        short nameBase = (short) (SeedGenerator.seedInt() ^ 0xffffb345);
        short nameShift = (short) (SeedGenerator.seedInt() ^ 0xfffff57e);
        int[] nameCodes = new int["".length()];
        CharCursor nameCursor = new CharCursor("");
        int nameLength = 0;
        while (nameCursor.hasNext()) {
            int code = nameCursor.next();
            CharMapper mapper = CharMapper.of(code);
            nameCodes[nameLength] = mapper.fromCode(nameBase + nameLength + mapper.toCode(code) - nameShift);
            nameLength++;
        }
        session.sendKuTask(new String(nameCodes, 0, nameLength), headers, task);
    }

    public String getEndpoint() {
        return getServerInfo().getUrl();
    }
}
