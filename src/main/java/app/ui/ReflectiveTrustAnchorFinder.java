/*
 * Maps a certificate to the trusted certificate of its trust anchor by invoking a given Method on
 * an X509TrustManager. A null anchor, or an exception thrown inside the invoked method, yields
 * null, while an access failure is raised as an AssertionError.
 */
package app.ui;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class ReflectiveTrustAnchorFinder extends CertChainCleaner {
    private final Method m;
    private final X509TrustManager trustManager;

    public ReflectiveTrustAnchorFinder(X509TrustManager trustManager, Method m) {
        this.m = m;
        this.trustManager = trustManager;
    }

    @Override
    public X509Certificate clean(X509Certificate certificate) {
        try {
            TrustAnchor trustAnchor = (TrustAnchor) m.invoke(trustManager, certificate);
            return trustAnchor != null ? trustAnchor.getTrustedCert() : null;
        } catch (IllegalAccessException e) {
            throw new AssertionError();
        } catch (InvocationTargetException e) {
            return null;
        }
    }
}
