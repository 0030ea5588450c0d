package app.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the registration profile into the parameters of the profile look-up request, on top of any
 * fixed parameters it was made with (null: none).
 */
public class BrowserClient {
    // The same names VerificationPresenter5 keeps the entered number and code under.
    private static final String KEY_MOBILE_NUMBER = "mobileNumber";
    private static final String KEY_ACTIVATION_CODE = "activationCode";
    private static final String KEY_PAYLOAD = "payload";

    private final Map<String, String> baseParams;

    public BrowserClient(Map<String, String> baseParams) {
        this.baseParams = baseParams;
    }

    public Map<String, String> buildInfoMap(ProfileData profile) {
        Map<String, String> params = new HashMap<>();
        if (baseParams != null) {
            params.putAll(baseParams);
        }
        if (profile == null) {
            return params;
        }
        // The number is sent as saveSettings sends it: with the local prefix.
        if (!AppUtils2.isBlank(profile.getText())) {
            params.put(KEY_MOBILE_NUMBER, PhoneNumbers.addLocalPrefix(profile.getText()));
        }
        if (!AppUtils2.isBlank(profile.getCode())) {
            params.put(KEY_ACTIVATION_CODE, profile.getCode());
        }
        if (!AppUtils2.isBlank(profile.getPayload())) {
            params.put(KEY_PAYLOAD, profile.getPayload());
        }
        return params;
    }
}
