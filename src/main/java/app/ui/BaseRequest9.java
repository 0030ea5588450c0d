/*
 * Abstract request base that holds a session id, a base URL, headers and cookies, while subclasses
 * supply sendRequest and handleResponse.
 */
package app.ui;

import java.util.HashMap;

public abstract class BaseRequest9 {

    /**
     * Both string defaults are computed by StringDecryptor once per instance, during field
     * initialisation, before any constructor body runs.
     */
    private String sessionId = StringDecryptor.decryptXor("", (short)(RandomSource.nextInt() ^ 0xffffcd21));
    private String baseUrl = StringDecryptor.decryptShiftSub("", (short)(RandomSource.nextInt() ^ 0xffff9f53));
    /**
     * Headers and cookies stay null until a setter runs; the setters store the given map itself,
     * so later edits to that map are seen here.
     */
    private HashMap<String,String> headers = null;
    private HashMap<String,String> cookies = null;

    public String getSessionId(){

        return sessionId;
    }

    public HashMap<String,String> getHeaders(){

        return headers;
    }

    public void setSessionId(String sessionId) {

        this.sessionId = sessionId;
    }

    public String getBaseUrl() {

        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {

        this.baseUrl = baseUrl;
    }

    public void setHeaders(HashMap<String, String> headers) {

        this.headers = headers;
    }

    // abstract method
    public abstract void sendRequest(String url, String url1, String url2, ConfigSource data);

    // Method to process the response
    public abstract void handleResponse(boolean isSuccess, ConfigSource data);

    public void setCookies(HashMap<String, String> cookies) {
        this.cookies = cookies;
    }

    public HashMap<String, String> getCookies() {
        return cookies;
    }
}
