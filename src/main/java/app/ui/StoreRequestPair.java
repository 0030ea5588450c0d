package app.ui;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One server entry of SettingsStore2: its values by key (base URL, content type) and the headers
 * sent with every request to it.
 */
public class StoreRequestPair {
    private final String name;
    private final Map<String, String> values;
    private final Map<String, String> headers;

    public StoreRequestPair(String name, Map<String, String> values, Map<String, String> headers) {
        this.name = name;
        this.values = new LinkedHashMap<>(values);
        this.headers = new LinkedHashMap<>(headers);
    }

    public String getName() {
        return name;
    }

    /** The value stored under the key, or null when the entry has none. */
    public String getString(String key) {
        return values.get(key);
    }

    public Map<String, String> getHeaders() {
        return Collections.unmodifiableMap(headers);
    }
}
