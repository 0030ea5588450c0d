package app.ui;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** What the application keeps for the session: the customer's accounts by number, and the device id. */
public final class ApplicationPreferences {
    // Account number -> the sort codes it is held under.
    private volatile Map<String, List<String>> accountMap = Collections.emptyMap();

    public void setAccountMap(Map<String, List<String>> accountMap) {
        this.accountMap = accountMap;
    }

    /** The id this device registers with, as the session knows it. */
    public String getDeviceId() {
        return AppSession2.getInstance().getDeviceId();
    }
}
