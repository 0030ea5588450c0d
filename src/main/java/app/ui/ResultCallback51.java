/*
 * Abstract callback base. It holds a token, set first from a runtime-built string, and a string
 * map that is null until setValues. Subclasses supply onResult and onStatus.
 */
package app.ui;

import java.util.HashMap;

public abstract class ResultCallback51 {
    private String token = StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffff98d7));
    private HashMap<String, String> values;

    public abstract void onResult(String requestUrl, ConfigSource response, String requestId, String requestType);

    public abstract void onStatus(boolean isSuccess, ConfigSource response);

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public HashMap<String, String> getValues() {
        return values;
    }

    public void setValues(HashMap<String, String> values) {
        // Stores the given map reference, and later changes to that map are visible through
        // getValues.
        this.values = values;
    }
}
