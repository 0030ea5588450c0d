package app.ui;

/** The payee or customer details the server returns when an international payment is checked. */
public class CustomerProfile implements java.io.Serializable {
    private static final String KEY_ACCESS_TOKEN = "accessToken";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_COUNTRY = "country";
    private static final String KEY_DATE_OF_BIRTH = "dateOfBirth";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_PIN = "pin";
    private static final String KEY_TOKEN_VALUE = "tokenValue";
    private static final String KEY_DEVICE_ID = "deviceId";
    private static final String KEY_MOBILE_NUMBER = "mobileNumber";
    private static final String KEY_NAME = "name";
    private static final String KEY_NATIONALITY = "nationality";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_REFERENCE = "reference";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_VERIFIED = "verified";

    private final ConfigSource values;

    public CustomerProfile(ConfigSource values) {
        this.values = values != null ? values : new ConfigSource();
    }

    public String getAccessToken() {
        return values.getStringOrNull(KEY_ACCESS_TOKEN);
    }

    public String getAddress() {
        return values.getStringOrNull(KEY_ADDRESS);
    }

    public String getCountry() {
        return values.getStringOrNull(KEY_COUNTRY);
    }

    public String getDateOfBirth() {
        return values.getStringOrNull(KEY_DATE_OF_BIRTH);
    }

    public String getEmail() {
        return values.getStringOrNull(KEY_EMAIL);
    }

    public String getPin() {
        return values.getStringOrNull(KEY_PIN);
    }

    public String getTokenValue() {
        return values.getStringOrNull(KEY_TOKEN_VALUE);
    }

    public String getDeviceId() {
        return values.getStringOrNull(KEY_DEVICE_ID);
    }

    public String getMobileNumber() {
        return values.getStringOrNull(KEY_MOBILE_NUMBER);
    }

    public String getName() {
        return values.getStringOrNull(KEY_NAME);
    }

    public String getNationality() {
        return values.getStringOrNull(KEY_NATIONALITY);
    }

    public String getPassword() {
        return values.getStringOrNull(KEY_PASSWORD);
    }

    public String getReference() {
        return values.getStringOrNull(KEY_REFERENCE);
    }

    public String getUserId() {
        return values.getStringOrNull(KEY_USER_ID);
    }

    public boolean isEnabled() {
        return values.getBoolean(KEY_ENABLED);
    }

    public boolean isVerified() {
        return values.getBoolean(KEY_VERIFIED);
    }
}
