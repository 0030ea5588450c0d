/*
 * Holds the request settings shared by concrete request classes: a token, an endpoint, a header
 * map and a parameter map. Subclasses implement execute and request. The setters and getters store
 * and return the same map references, so a caller that changes a returned map changes the
 * settings.
 */
package app.ui;

import java.util.HashMap;

public abstract class BaseSettings {
    /**
     * The token is set by a field initializer, which runs before the constructor body builds the
     * endpoint.
     */
    private String token = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x2490));
    /**
     * Both maps stay null until their setters are called, so getParams and getHeaders can return
     * null.
     */
    private HashMap<String, String> params = null;
    private String endpoint;
    private HashMap<String, String> headers;

    public BaseSettings() {
        // The default endpoint is built by adding the key plus the index to each decoded code
        // point.
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x2fa0);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.forChar(c);
            chars[length] = codec.encode(key + length + codec.decode(c));
            length++;
        }
        this.endpoint = new String(chars, 0, length);
        this.headers = null;
    }

    public abstract void execute();

    public abstract void request(String str, String str2, String str3, ConfigSource configSource);

    public void setHeaders(HashMap<String, String> hashMap) {
        this.headers = hashMap;
    }

    public void setEndpoint(String str) {
        this.endpoint = str;
    }

    public String getEndpoint() {
        return this.endpoint;
    }

    public void setToken(String str) {
        this.token = str;
    }

    public String getToken() {
        return this.token;
    }

    public HashMap<String, String> getHeaders() {
        return this.headers;
    }

    public HashMap<String, String> getParams() {
        return this.params;
    }

    public void setParams(HashMap<String, String> hashMap) {
        this.params = hashMap;
    }
}
