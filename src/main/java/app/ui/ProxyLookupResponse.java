package app.ui;

/** The server's answer to a proxy lookup: whether the number is registered for payments, and its status code. */
public class ProxyLookupResponse {
    private boolean registered;
    private String statusCode;

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
