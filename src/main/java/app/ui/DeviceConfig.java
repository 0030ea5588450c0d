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
    private static final String KEY_OUTGOING_USAGE = "outgoingUsage";
    private static final String KEY_INCOMING_USAGE = "incomingUsage";
    private static final String KEY_YEAR_SEND_USAGE = "yearSendUsage";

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

    // The usage screen reads the same answer as the restricted-user screen: the monthly send (host)
    // and receive (name) limits and the yearly send limit (os), with what was used against each.
    public String getOutgoingLimit() {
        return getHost();
    }

    public String getIncomingLimit() {
        return getName();
    }

    public String getYearSendLimit() {
        return getOs();
    }

    public String getOutgoingUsage() {
        return values.getStringOrNull(KEY_OUTGOING_USAGE);
    }

    public String getIncomingUsage() {
        return values.getStringOrNull(KEY_INCOMING_USAGE);
    }

    public String getYearSendUsage() {
        return values.getStringOrNull(KEY_YEAR_SEND_USAGE);
    }
}
