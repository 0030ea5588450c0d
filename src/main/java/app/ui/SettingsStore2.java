package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The servers the app can talk to, kept in preferences. Entry 0 is the one the session uses.
 * Its base URL comes from the system property "pingit.server.url" when set, else from what is
 * stored, else it is the local test server on this machine.
 */
public class SettingsStore2 {
    public static final String sourceKey = "base_url";
    public static final String pathKey = "content_type";

    static final String SERVER_URL_PROPERTY = "pingit.server.url";
    static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8080/";
    static final String DEFAULT_CONTENT_TYPE = "application/octet-stream";

    private static final String PREFS_NAME = "server_settings";
    private static final String KEY_COUNT = "count";
    private static final String KEY_NAME = "name";
    private static final String HEADER_PREFIX = "header.";

    private final SharedPreferences prefs;

    public SettingsStore2(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Writes the default server entry on first use, so later reads find it stored. */
    public static void warmUp(Context context) {
        new SettingsStore2(context).ensureDefaults();
    }

    private void ensureDefaults() {
        if (prefs.getInt(KEY_COUNT, 0) == 0) {
            prefs.edit()
                    .putInt(KEY_COUNT, 1)
                    .putString(entryKey(0, KEY_NAME), "local")
                    .putString(entryKey(0, sourceKey), DEFAULT_SERVER_URL)
                    .putString(entryKey(0, pathKey), DEFAULT_CONTENT_TYPE)
                    .commit();
        }
    }

    public SettingsStore2 getStore() {
        ensureDefaults();
        return this;
    }

    public StoreRequestPair getSource(int index) {
        Map<String, String> values = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        String valuePrefix = entryKey(index, "");
        String headerPrefix = entryKey(index, HEADER_PREFIX);
        for (Map.Entry<String, ?> stored : prefs.getAll().entrySet()) {
            String key = stored.getKey();
            if (!(stored.getValue() instanceof String)) {
                continue;
            }
            if (key.startsWith(headerPrefix)) {
                headers.put(key.substring(headerPrefix.length()), (String) stored.getValue());
            } else if (key.startsWith(valuePrefix)) {
                values.put(key.substring(valuePrefix.length()), (String) stored.getValue());
            }
        }
        String override = System.getProperty(SERVER_URL_PROPERTY);
        if (index == 0 && override != null && !override.isEmpty()) {
            values.put(sourceKey, override);
        }
        return new StoreRequestPair(values.get(KEY_NAME), values, headers);
    }

    /** The names of the stored servers, in order. */
    public List<String> readAll() {
        ensureDefaults();
        int count = prefs.getInt(KEY_COUNT, 0);
        List<String> names = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            StoreRequestPair entry = getSource(i);
            names.add(entry.getName() != null ? entry.getName() : entry.getString(sourceKey));
        }
        return names;
    }

    /** The entry's headers in the form the request configuration takes. */
    public ConcurrentHashMap<String, List<String>> mapValues(StoreRequestPair entry) {
        ConcurrentHashMap<String, List<String>> headers = new ConcurrentHashMap<>();
        for (Map.Entry<String, String> header : entry.getHeaders().entrySet()) {
            headers.put(header.getKey(), new ArrayList<>(Arrays.asList(header.getValue())));
        }
        return headers;
    }

    private static String entryKey(int index, String key) {
        return "server." + index + "." + key;
    }
}
