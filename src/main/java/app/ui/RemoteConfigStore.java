/*
 * Shared BaseHandler that stores and reads values in the inherited attributes map and syncs
 * entries with the server through AppSession2. fetchEntries reads a config block from the
 * attributes under a key built at run time and returns its fields. syncEntries empties the header
 * map and sends a request whose answer goes to a SubscriptionForwarder.
 */
package app.ui;

import java.util.List;

public class RemoteConfigStore extends BaseHandler {
    private static RemoteConfigStore instance;

    public static RemoteConfigStore getInstance() {
        if (instance == null) {
            instance = new RemoteConfigStore();
        }
        return instance;
    }

    /**
     * Static pass-throughs to the inherited createNotice and buildResponse.
     */
    public static ResultWrapper buildResult(RemoteConfigStore store, String first, String second, ConfigSource callback, String third) {
        return store.createNotice(first, second, callback, third);
    }

    public static ResultWrapper update(RemoteConfigStore store, String name, boolean flag, short code, ConfigSource callback) {
        return store.buildResponse(name, flag, code, callback);
    }

    public List<ContactInfo> fetchEntries() {
        // Decode the protected attribute name
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffebb7);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            // Each code point is shifted by three times the seed plus its index before it is
            // mapped back.
            codes[count] = mapper.fromValue(seed + seed + seed + count + mapper.toValue(codePoint));
            count++;
        }
        return ((ConfigBlock) getAttribute(new String(codes, 0, count))).getFields();
    }

    public void syncEntries(ResponseHandler14 handler) {
        // Empties parameters left from an earlier request; the task below is sent with null
        // parameters.
        this.headers.clear();
        AppSession2 session = AppSession2.getInstance();
        SubscriptionForwarder forwarder = new SubscriptionForwarder(this, handler);
        session.sendKuTask(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffff864a)), null, forwarder);
    }

    public void putValue(String key, Object value) {
        // putValue and getValue use the same attributes map that fetchEntries reads.
        attributes.put(key, value);
    }

    public Object getValue(String key) {
        return attributes.get(key);
    }
}
