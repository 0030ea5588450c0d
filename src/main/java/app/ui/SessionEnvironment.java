package app.ui;

/**
 * Where and how persistently the session's connections reach the server: the proxy to go
 * through and the number of attempts a request gets before it fails.
 */
public final class SessionEnvironment {
    private final ProxyEndpoint endpoint;
    private final int attempts;

    public SessionEnvironment(ProxyEndpoint endpoint, RequestOptions options) {
        this.endpoint = endpoint;
        this.attempts = options.isRetryOnFailure() ? 2 : 1;
    }

    public ProxyEndpoint getEndpoint() {
        return endpoint;
    }

    public int getAttempt() {
        return attempts;
    }
}
