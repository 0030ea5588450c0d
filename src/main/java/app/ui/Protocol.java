package app.ui;

/**
 * The wire protocols a connection may speak. {@link #toString()} is the ALPN identifier.
 * The aliases below are the names the client's code uses for a protocol's role.
 */
public enum Protocol {
    HTTP_1_0("http/1.0"),
    HTTP_1_1("http/1.1"),
    SPDY_3("spdy/3.1"),
    HTTP_2("h2");

    /** The protocol of responses made up locally, e.g. from cache or stubs. */
    public static final Protocol GET = HTTP_1_1;
    /** Never offered in ALPN: HTTP/1.0 is implied by HTTP/1.1. */
    public static final Protocol UNLISTED = HTTP_1_0;
    /** Offered protocols, most preferred first. */
    public static final Protocol PRIMARY = HTTP_2;
    public static final Protocol SECONDARY = SPDY_3;
    public static final Protocol FALLBACK = HTTP_1_1;
    /** What a multiplexed connection speaks unless told otherwise. */
    public static final Protocol DEFAULT = HTTP_2;

    private final String protocol;

    Protocol(String protocol) {
        this.protocol = protocol;
    }

    /** The protocol for an ALPN identifier or status-line version. */
    public static Protocol get(String protocol) throws java.io.IOException {
        for (Protocol candidate : values()) {
            if (candidate.protocol.equals(protocol)) return candidate;
        }
        throw new java.io.IOException("Unexpected protocol: " + protocol);
    }

    @Override
    public String toString() {
        return protocol;
    }
}
