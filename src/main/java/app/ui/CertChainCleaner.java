/*
 * Produces a certificate chain cleaner for a trust manager. The factory first looks up, by
 * reflection, a method declared on the trust manager's own runtime class that takes one
 * X509Certificate, makes it accessible and wraps it in ReflectiveTrustAnchorFinder. When no such
 * method exists, it falls back to an IssuerCertChain built from the manager's accepted issuers.
 * Subclasses supply clean, which maps one certificate to another.
 */
package app.ui;

import java.lang.reflect.Method;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public abstract class CertChainCleaner {

    public static CertChainCleaner fromTrustManager(X509TrustManager trustManager) {
        try {
            // Look up a lookup method of the trust manager by reflection; fall back to its accepted issuers
            Class<? extends X509TrustManager> trustManagerClass = trustManager.getClass();
            // getDeclaredMethod searches only the runtime class itself, not its superclasses, so
            // an inherited method still leads to the issuer fallback.
            Method findByIssuerAndSignatureMethod = trustManagerClass.getDeclaredMethod(StringDecryptor.decryptAndOr("", (short)(RandomSource2.nextRandomInt() ^ 25632)), X509Certificate.class);
            findByIssuerAndSignatureMethod.setAccessible(true);
            return new ReflectiveTrustAnchorFinder(trustManager, findByIssuerAndSignatureMethod);
        } catch (NoSuchMethodException ignored) {
        }
        return fromCertificates(trustManager.getAcceptedIssuers());
    }

    public static CertChainCleaner fromCertificates(X509Certificate... trustManagers) {
        return new IssuerCertChain(trustManagers);
    }

    public abstract X509Certificate clean(X509Certificate chain);
}
