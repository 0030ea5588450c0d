package app.ui;

/** Builds a {@link TlsConnectionSpec}: whether TLS is used, which cipher suites and versions, TLS extensions. */
public final class RequestBuilder9 {
    private boolean tls;
    private String[] cipherSuites;
    private String[] tlsVersions;
    private boolean supportsTlsExtensions;

    public RequestBuilder9(boolean tls) {
        this.tls = tls;
    }

    public RequestBuilder9(TlsConnectionSpec spec) {
        this.tls = TlsConnectionSpec.isTls(spec);
        this.cipherSuites = TlsConnectionSpec.getCipherSuites(spec);
        this.tlsVersions = TlsConnectionSpec.getTlsVersions(spec);
        this.supportsTlsExtensions = TlsConnectionSpec.isSupportsTlsExtensions(spec);
    }

    public static boolean getEnforce(RequestBuilder9 builder) {
        return builder.tls;
    }

    public static String[] getValues(RequestBuilder9 builder) {
        return builder.cipherSuites;
    }

    public static String[] getTags(RequestBuilder9 builder) {
        return builder.tlsVersions;
    }

    public static boolean getFlag(RequestBuilder9 builder) {
        return builder.supportsTlsExtensions;
    }

    /** The cipher suites, by Java name; null keeps the socket's own. */
    public RequestBuilder9 setValues(String... cipherSuites) {
        if (!tls) {
            throw new IllegalStateException("no cipher suites for cleartext connections");
        }
        this.cipherSuites = cipherSuites != null ? cipherSuites.clone() : null;
        return this;
    }

    public RequestBuilder9 setValueObjects(CipherSuite... cipherSuites) {
        String[] names = new String[cipherSuites.length];
        for (int i = 0; i < cipherSuites.length; i++) {
            names[i] = cipherSuites[i].javaName();
        }
        return setValues(names);
    }

    /** The TLS versions, by Java name; null keeps the socket's own. */
    public RequestBuilder9 setTags(String... tlsVersions) {
        if (!tls) {
            throw new IllegalStateException("no TLS versions for cleartext connections");
        }
        this.tlsVersions = tlsVersions != null ? tlsVersions.clone() : null;
        return this;
    }

    public RequestBuilder9 setTagObjects(TlsVersion... tlsVersions) {
        String[] names = new String[tlsVersions.length];
        for (int i = 0; i < tlsVersions.length; i++) {
            names[i] = tlsVersions[i].javaName();
        }
        return setTags(names);
    }

    public RequestBuilder9 setFlag(boolean supportsTlsExtensions) {
        if (!tls) {
            throw new IllegalStateException("no TLS extensions for cleartext connections");
        }
        this.supportsTlsExtensions = supportsTlsExtensions;
        return this;
    }

    public TlsConnectionSpec build() {
        return new TlsConnectionSpec(this, null);
    }
}
