package app.ui;

/**
 * The answer to linking a session: the session timeout the server grants (as text, read by the
 * screens as a number) and the user's marketing choice.
 */
public class ContactProfile implements java.io.Serializable {
    private static final String KEY_ADDRESS_LINE = "addressLine";
    private static final String KEY_MARKETING_OPT_IN = "marketingOptIn";

    private final ConfigSource values;

    public ContactProfile(ConfigSource values) {
        this.values = values != null ? values : new ConfigSource();
    }

    public String getAddressLine() {
        return values.getStringOrNull(KEY_ADDRESS_LINE);
    }

    public boolean isMarketingOptIn() {
        return values.getBoolean(KEY_MARKETING_OPT_IN);
    }
}
