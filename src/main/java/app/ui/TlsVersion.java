package app.ui;

/** TLS versions a connection spec may enable, by their JSSE names. */
public enum TlsVersion {
    TLS_VERSION_1("TLSv1.2"),
    TLS_VERSION_2("TLSv1.1"),
    TLS_VERSION_3("TLSv1"),
    TLS_1_3("TLSv1.3"),
    SSL_3_0("SSLv3");

    private final String javaName;

    TlsVersion(String javaName) {
        this.javaName = javaName;
    }

    public static TlsVersion forJavaName(String javaName) {
        for (TlsVersion version : values()) {
            if (version.javaName.equals(javaName)) return version;
        }
        throw new IllegalArgumentException("Unexpected TLS version: " + javaName);
    }

    public static TlsVersion forName(String javaName) {
        return forJavaName(javaName);
    }

    public String javaName() {
        return javaName;
    }
}
