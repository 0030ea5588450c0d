/*
 * Abstract base for a request object that carries a user agent, a content type, a parameter map
 * and a header map, and leaves sending and result delivery to subclasses. The user agent and
 * content type start from values computed by StringDecryptor when the object is built and can be
 * replaced through setters; params and headers stay null until their setters are called.
 */
package app.ui;

import java.util.HashMap;

public abstract class AbstractRequest {

    private String userAgent = StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffd2c0));
    private String contentType = StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffc779));

    private HashMap<String, String> params;
    private HashMap<String, String> headers;

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * Subclasses get the base address, endpoint and method as separate strings plus a
     * ConfigSource, and this class fixes no order between send and deliver.
     */
    public abstract void send(String base,
                     String endpoint,
                     String method,
                     ConfigSource inst);

    public HashMap<String, String> getParams() {
        return params;
    }

    public void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }

    public abstract void deliver(boolean result, ConfigSource inst);

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }
}
