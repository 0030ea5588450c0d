/*
 * Base type for certificate chain cleaners, where subclasses implement clean and may reject a
 * chain with SSLPeerUnverifiedException. One factory builds a cleaner from explicit certificates
 * through CertChainCleaner. The other lets the current TlsPlatform build one for a given trust
 * manager.
 */
package app.ui;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

public abstract class CertificateCleaner {
    public abstract List<Certificate> clean(List<Certificate> list, String str) throws SSLPeerUnverifiedException;

    public static CertificateCleaner forCertificates(X509Certificate... x509CertificateArr) {
        return new CertificateChainCleaner(CertChainCleaner.fromCertificates(x509CertificateArr));
    }

    public static CertificateCleaner forTrustManager(X509TrustManager x509TrustManager) {
        return TlsPlatform.get().buildCertificateChainCleaner(x509TrustManager);
    }
}
