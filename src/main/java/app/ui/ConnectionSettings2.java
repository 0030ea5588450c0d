package app.ui;

/** An entry of the business directory; the list screens add the page it was found on. */
public class ConnectionSettings2 implements java.io.Serializable {
    private static final String KEY_CATEGORY = "category";
    private static final String KEY_CONNECTED = "connected";
    private static final String KEY_KEY = "key";
    private static final String KEY_NAME = "name";
    private static final String KEY_PATH = "path";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_SHORT_CODE = "shortCode";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_TYPE = "type";
    private static final String KEY_URL = "url";

    private final ConfigSource values;

    public ConnectionSettings2(ConfigSource values) {
        this.values = values != null ? values : new ConfigSource();
    }

    public String getType() {
        return values.getStringOrNull(KEY_TYPE);
    }

    public String getShortCode() {
        return values.getStringOrNull(KEY_SHORT_CODE);
    }

    public String getPhone() {
        return values.getStringOrNull(KEY_PHONE);
    }

    public String getPath() {
        return values.getStringOrNull(KEY_PATH);
    }

    public String getName() {
        return values.getStringOrNull(KEY_NAME);
    }

    public String getCategory() {
        return values.getStringOrNull(KEY_CATEGORY);
    }

    public void setUrl(String url) {
        values.put(KEY_URL, url);
    }

    public void setKey(String key) {
        values.put(KEY_KEY, key);
    }

    public void setToken(String token) {
        values.put(KEY_TOKEN, token);
    }

    public void setName(String name) {
        values.put(KEY_NAME, name);
    }

    public void setPath(String path) {
        values.put(KEY_PATH, path);
    }

    public void setConnected(boolean connected) {
        values.put(KEY_CONNECTED, connected);
    }
}
