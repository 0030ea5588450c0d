package app.ui;

/**
 * The HTTP proxy the session's connections go through, taken from the standard Java properties
 * http.proxyHost and http.proxyPort; no address when no proxy is set.
 */
public final class ProxyEndpoint {
    private static final int DEFAULT_PROXY_PORT = 80;

    private final ServerAddress address;

    private ProxyEndpoint(ServerAddress address) {
        this.address = address;
    }

    public static ProxyEndpoint fromSystemProperties() {
        String host = System.getProperty("http.proxyHost");
        if (host == null || host.isEmpty()) {
            return new ProxyEndpoint(null);
        }
        int port = DEFAULT_PROXY_PORT;
        try {
            port = Integer.parseInt(System.getProperty("http.proxyPort", String.valueOf(DEFAULT_PROXY_PORT)));
        } catch (NumberFormatException e) {
            LogUtil.reportException(e);
        }
        return new ProxyEndpoint(new ServerAddress(host, port, null, null));
    }

    /** The proxy, or null for a direct connection. */
    public ServerAddress getAddress() {
        return address;
    }
}
