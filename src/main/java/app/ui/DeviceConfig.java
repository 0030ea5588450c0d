package app.ui;

/** A device registered to the user, as the server describes it. */
public class DeviceConfig implements java.io.Serializable {
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_DEVICE_ID = "deviceId";
    private static final String KEY_HOST = "host";
    private static final String KEY_LOCALE = "locale";
    private static final String KEY_OS = "os";
    private static final String KEY_PATH = "path";

    private final ConfigSource values;

    public DeviceConfig(ConfigSource values) {
        this.values = values != null ? values : new ConfigSource();
    }

    public String getId() {
        return values.getStringOrNull(KEY_ID);
    }

    public String getName() {
        return values.getStringOrNull(KEY_NAME);
    }

    public String getDeviceId() {
        return values.getStringOrNull(KEY_DEVICE_ID);
    }

    public String getHost() {
        return values.getStringOrNull(KEY_HOST);
    }

    public String getLocale() {
        return values.getStringOrNull(KEY_LOCALE);
    }

    public String getOs() {
        return values.getStringOrNull(KEY_OS);
    }

    public String getPath() {
        return values.getStringOrNull(KEY_PATH);
    }
}
