/*
 * Finds the issuer of a certificate among a fixed set of certificates. The constructor indexes
 * that set by subject name once. clean then looks up candidates whose subject equals the given
 * certificate's issuer and returns the first one whose public key verifies its signature.
 */
package app.ui;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.security.auth.x500.X500Principal;

public final class IssuerCertChain extends CertChainCleaner {
    /**
     * Insertion-ordered, so certificates that share a subject are tried in the order they were
     * passed to the constructor.
     */
    private final Map<X500Principal, List<X509Certificate>> issuersByPrincipal = new LinkedHashMap<>();

    public IssuerCertChain(X509Certificate... x509CertificateArr) {
        for (X509Certificate x509Certificate : x509CertificateArr) {
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            List<X509Certificate> list = this.issuersByPrincipal.get(subjectX500Principal);
            // Several certificates can share one subject, so each subject keeps a list, created on
            // first sight at capacity 1.
            if (list == null) {
                list = new ArrayList<>(1);
                this.issuersByPrincipal.put(subjectX500Principal, list);
            }
            list.add(x509Certificate);
        }
    }

    // Returns the known certificate that issued and signed the given one, or null.
    @Override
    public X509Certificate clean(X509Certificate x509Certificate) {
        List<X509Certificate> list = this.issuersByPrincipal.get(x509Certificate.getIssuerX500Principal());
        if (list == null) {
            return null;
        }
        Iterator<X509Certificate> it = list.iterator();
        while (it.hasNext()) {
            X509Certificate x509Certificate2 = it.next();
            PublicKey publicKey = x509Certificate2.getPublicKey();
            // verify throws when this candidate's key does not match the signature or verification
            // fails for another reason. The exception is swallowed so the next candidate is tried,
            // and null is returned only after every candidate fails.
            try {
                x509Certificate.verify(publicKey);
                return x509Certificate2;
            } catch (Exception e) {
            }
        }
        return null;
    }
}
