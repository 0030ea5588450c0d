/*
 * Abstract request description. Subclasses must supply deliver and sendRequest, and may override
 * the label, endpoint, params and headers. By default the label and endpoint are runtime-built
 * strings, and params and headers are null.
 */
package app.ui;

import java.util.HashMap;

public abstract class NetworkRequest {
    public String getLabel() {
        return StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffd51c));
    }

    public HashMap<String, String> getParams() {
        // Null unless a subclass overrides it.
        return null;
    }

    public String getEndpoint() {
        return StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ -26363));
    }

    public abstract void deliver(boolean z, ConfigSource configSource);

    public HashMap<String, String> getHeaders() {
        // Null unless a subclass overrides it.
        return null;
    }

    public abstract void sendRequest(String str, ConfigSource configSource, String str2, String str3);
}
