/*
 * Mutable holder for one request: an endpoint fixed at construction, plus a token, a MIME type and
 * payload bytes set afterwards, and a BlockSet response slot that can be filled later. Each field
 * other than the endpoint stays null until its setter runs.
 */
package app.ui;

public class RequestBuilder10 {
    private BlockSet response;
    private final String endpoint;
    private String token;
    private String mimeType;
    private byte[] payload;
    public RequestBuilder10(String endpoint) {
        this.endpoint = endpoint;
    }
    public void setToken(String token) {
        this.token = token;
    }
    public String getEndpoint() {
        return this.endpoint;
    }
    public void setResponse(BlockSet response) {
        this.response = response;
    }
    /**
     * Returns the stored array reference itself, so a caller that changes its contents changes
     * what this holder carries.
     */
    public byte[] getPayload() {
        return this.payload;
    }
    public String getMimeType() {
        return this.mimeType;
    }
    public String getToken() {
        return this.token;
    }
    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
    public BlockSet getResponse() {
        return this.response;
    }
}
