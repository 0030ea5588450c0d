package app.ui;

import java.util.ArrayList;

/**
 * Singleton that requests configuration from the server and stores the
 * item lists it returns.
 */
public class ConfigManager extends BaseHandler {
    private static ConfigManager mConfigManager = null;

    /**
     * Gets the singleton instance
     * @return Singleton instance
     */
    public static ConfigManager getInstance() {
        if (mConfigManager == null) {
            mConfigManager = new ConfigManager();
        }
        return mConfigManager;
    }

    public static void applyLists(ConfigManager mgr, ConfigSource data) {
        mgr.loadLists(data);
    }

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

    public void loadWithListener(ResponseCallback response) {
        headers.clear();
        AppSession2 client = AppSession2.getInstance();
        client.sendKuTask(StringDecryptor.decryptDual("", (short) (SeedGenerator.seedInt() ^ 0xffffdaf9), (short) (SeedGenerator.seedInt() ^ 0xffffe5ae)), headers, new ConfigResponseHandler(this, response));
    }

    private void copyItems(ConfigArray jsonTrafficList, ArrayList<TrafficEntry> trafficList) {
        if (jsonTrafficList != null) {
            for (int i = 0; i < jsonTrafficList.size(); i++) {
                trafficList.add(new TrafficEntry(jsonTrafficList.get(i)));
            }
        }
    }

    /**
     * Reads the three item lists from the response and stores each under its key
     * @param data JSON response data of configuration
     */
    private void loadLists(ConfigSource data) {
        ArrayList<TrafficEntry> trafficList = new ArrayList<>();
        ArrayList<TrafficEntry> getTrafficList = new ArrayList<>();
        ArrayList<TrafficEntry> postTrafficList = new ArrayList<>();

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
            codes[count] = codec.encode(key + count + codec.decode(ch));
            count++;
        }
        putList(new String(codes, 0, count), trafficList);
        putList(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffbc61)), getTrafficList);
        putList(StringDecryptor.decryptIndexed("", (short) (SeedGenerator.seedInt() ^ 0xffffca34)), postTrafficList);
    }

    public void loadWithCallback(ConfigResultListener result) {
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
            codes[count] = codec.encode(codec.decode(ch) - (key + count) - offset);
            count++;
        }
        client.sendKuTask(new String(codes, 0, count), headers, callbacks);
    }

}
