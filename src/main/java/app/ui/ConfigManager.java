/*
 * Shared manager that sends configuration requests through the AppSession2 client and keeps the
 * results in the inherited attribute store. Each request clears the inherited headers and then
 * passes sendKuTask a callback object that wraps this manager and the caller's listener. loadLists
 * turns a response into three TimestampedRecord lists, each stored under its own key, and
 * getAccount reads the stored account back. The static helpers only forward to instance methods.
 */
package app.ui;

import java.util.ArrayList;

/**
 * Singleton that requests configuration from the server and stores the
 * item lists it returns.
 */
public class ConfigManager extends BaseHandler {
    private static ConfigManager mConfigManager = null;
    private static final String KEY_INVOICE_ACCOUNT = "invoice_account";

    /**
     * Gets the singleton instance
     * @return Singleton instance
     */
    public static ConfigManager getInstance() {
        // Created lazily on the first call; every later call returns that same instance.
        if (mConfigManager == null) {
            mConfigManager = new ConfigManager();
        }
        return mConfigManager;
    }

    /**
     * Static entry points that forward to the private loadLists and to the instance methods
     * buildResponse and createNotice, so other classes can reach them through a given manager.
     */
    public static void loadFor(ConfigManager mgr, ConfigSource data) {
        mgr.loadLists(data);
    }

    /**
     * startRequest and endRequest make the same call with the same arguments, and so do startSync
     * and buildResult.
     */
    public static ResultWrapper startRequest(ConfigManager mgr, String tag, boolean status, short statusCode, ConfigSource payload) {
        return mgr.buildResponse(tag, status, statusCode, payload);
    }

    public static ResultWrapper endRequest(ConfigManager mgr, String tag, boolean status, short statusCode, ConfigSource payload) {
        return mgr.buildResponse(tag, status, statusCode, payload);
    }

    public static ResultWrapper startSync(ConfigManager mgr, String tag, String apiVersion, ConfigSource payload, String sequenceId) {
        return mgr.createNotice(tag, apiVersion, payload, sequenceId);
    }

    public static ResultWrapper buildResult(ConfigManager mgr, String tag, String apiVersion, ConfigSource payload, String sequenceId) {
        return mgr.createNotice(tag, apiVersion, payload, sequenceId);
    }

    /**
     * The merchant's invoicing account as a service left it in the shared attributes; until one
     * has, an empty (not enabled) account, so that the invoice menu fetches the settings first.
     */
    public AccountData getAccount() {
        Object account = getAttribute(KEY_INVOICE_ACCOUNT);
        // Anything other than an AccountData under the key, including no value at all, yields a
        // fresh account built from an empty ConfigSource; that new object is not stored back.
        return account instanceof AccountData ? (AccountData) account : new AccountData(new ConfigSource());
    }

    public void loadWithListener(ResponseCallback response) {
        // Headers are cleared first so nothing set for an earlier request goes out with this one;
        // the same headers object is then handed to the client.
        headers.clear();
        AppSession2 client = AppSession2.getInstance();
        client.sendKuTask(StringDecryptor.decryptDual("", (short) (SeedGenerator.seedInt() ^ 0xffffdaf9), (short) (SeedGenerator.seedInt() ^ 0xffffe5ae)), headers, new ResultCallback34(this, response));
    }

    /**
     * A null array is skipped and leaves the target unchanged; otherwise every element is wrapped
     * in a TimestampedRecord and appended in order, so copying twice into the same list doubles
     * its contents.
     */
    private void copyItems(ConfigArray jsonTrafficList, ArrayList<TimestampedRecord> trafficList) {
        if (jsonTrafficList != null) {
            for (int i = 0; i < jsonTrafficList.size(); i++) {
                trafficList.add(new TimestampedRecord(jsonTrafficList.get(i)));
            }
        }
    }

    /**
     * Reads the three item lists from the response and stores each under its key
     * @param data JSON response data of configuration
     */
    private void loadLists(ConfigSource data) {
        // Each call builds three new lists, one per response array, rather than adding to lists
        // stored earlier.
        ArrayList<TimestampedRecord> trafficList = new ArrayList<>();
        ArrayList<TimestampedRecord> getTrafficList = new ArrayList<>();
        ArrayList<TimestampedRecord> postTrafficList = new ArrayList<>();

        copyItems(data.getArray(StringDecryptor.decryptKeyed("", (short) (SeedGenerator.seedInt() ^ 0xffffd14c))), trafficList);
        copyItems(data.getArray(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffff9868))), getTrafficList);
        copyItems(data.getArray(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x23fe))), postTrafficList);

        short key = (short) (SeedGenerator.seedInt() ^ 0xffffb9b1);
        int[] codes = new int["".length()];
        CodeReader reader = new CodeReader("");
        int count = 0;
        while (reader.hasNext()) {
            int ch = reader.next();
            CharCodec codec = CharCodec.of(ch);
            // The key for the first list is built by raising each code point by key plus its
            // position.
            codes[count] = codec.encode(key + count + codec.decode(ch));
            count++;
        }
        // The lists are stored in the order they were read; a missing array is still stored, as an
        // empty list.
        putList(new String(codes, 0, count), trafficList);
        putList(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffbc61)), getTrafficList);
        putList(StringDecryptor.decryptIndexed("", (short) (SeedGenerator.seedInt() ^ 0xffffca34)), postTrafficList);
    }

    // The invoice lists (open, draft, closed) are left in the shared attributes for the tabs to read.
    private void putList(String key, ArrayList<TimestampedRecord> list) {
        setAttribute(key, list);
    }

    public void loadWithCallback(InvoiceSettingsListener result) {
        // Same sequence as loadWithListener, but the request path is built inline and the callback
        // is a ChannelCallbacks wrapping the settings listener.
        headers.clear();
        AppSession2 client = AppSession2.getInstance();
        ChannelCallbacks callbacks = new ChannelCallbacks(this, result);
        short key = (short) (RandomSource.nextInt() ^ 0xffffb5b8);
        short offset = (short) (RandomSource.nextInt() ^ 0xffffd5d8);
        int[] codes = new int["".length()];
        CodeReader reader = new CodeReader("");
        int count = 0;
        while (reader.hasNext()) {
            int ch = reader.next();
            CharCodec codec = CharCodec.of(ch);
            // Each code point is lowered by key plus its position and then by the offset.
            codes[count] = codec.encode(codec.decode(ch) - (key + count) - offset);
            count++;
        }
        client.sendKuTask(new String(codes, 0, count), headers, callbacks);
    }

}
