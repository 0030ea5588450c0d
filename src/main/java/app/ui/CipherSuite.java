package app.ui;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A TLS cipher suite by its JSSE name; one instance per name. */
public final class CipherSuite {

    private static final Map<String, CipherSuite> INSTANCES = new ConcurrentHashMap<>();

    // The suites a restricted (modern) connection spec enables, strongest first.
    public static final CipherSuite SUITE_1 = forJavaName("TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256");
    public static final CipherSuite SUITE_2 = forJavaName("TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256");
    public static final CipherSuite SUITE_3 = forJavaName("TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384");
    public static final CipherSuite SUITE_4 = forJavaName("TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384");
    public static final CipherSuite SUITE_5 = forJavaName("TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256");
    public static final CipherSuite SUITE_6 = forJavaName("TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256");
    public static final CipherSuite SUITE_7 = forJavaName("TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA");
    public static final CipherSuite SUITE_8 = forJavaName("TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA");
    public static final CipherSuite SUITE_9 = forJavaName("TLS_RSA_WITH_AES_128_GCM_SHA256");
    public static final CipherSuite SUITE_10 = forJavaName("TLS_RSA_WITH_AES_256_GCM_SHA384");
    public static final CipherSuite SUITE_11 = forJavaName("TLS_RSA_WITH_AES_128_CBC_SHA");
    public static final CipherSuite SUITE_12 = forJavaName("TLS_RSA_WITH_AES_256_CBC_SHA");
    public static final CipherSuite SUITE_13 = forJavaName("SSL_RSA_WITH_3DES_EDE_CBC_SHA");

    private final String javaName;

    private CipherSuite(String javaName) {
        this.javaName = javaName;
    }

    /** The suite for a JSSE name; names differing only in their SSL_/TLS_ prefix are the same suite. */
    public static CipherSuite forJavaName(String javaName) {
        if (javaName == null) throw new NullPointerException("javaName == null");
        String key = javaName.startsWith("SSL_") || javaName.startsWith("TLS_") ? javaName.substring(4) : javaName;
        return INSTANCES.computeIfAbsent(key, k -> new CipherSuite(javaName));
    }

    public static CipherSuite forName(String javaName) {
        return forJavaName(javaName);
    }

    public String javaName() {
        return javaName;
    }

    @Override
    public String toString() {
        return javaName;
    }
}
