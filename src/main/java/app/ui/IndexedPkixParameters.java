package app.ui;

import java.security.InvalidAlgorithmParameterException;
import java.security.PublicKey;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.security.auth.x500.X500Principal;

/** Validation parameters whose trust anchors are indexed by subject, to tell quickly whether a certificate is one. */
public final class IndexedPkixParameters extends PKIXParameters {
    private final Map<X500Principal, List<TrustAnchor>> anchorsBySubject = new HashMap<>();

    public IndexedPkixParameters(Set<TrustAnchor> anchors) throws InvalidAlgorithmParameterException {
        super(anchors);
        for (TrustAnchor anchor : anchors) {
            X509Certificate trusted = anchor.getTrustedCert();
            X500Principal subject = trusted != null ? trusted.getSubjectX500Principal() : anchor.getCA();
            List<TrustAnchor> sameSubject = this.anchorsBySubject.get(subject);
            if (sameSubject == null) {
                sameSubject = new ArrayList<>();
                this.anchorsBySubject.put(subject, sameSubject);
            }
            sameSubject.add(anchor);
        }
    }

    /** Whether the certificate is one of the trust anchors: the same subject with the same public key. */
    public boolean verifyTrustAnchor(X509Certificate certificate) {
        List<TrustAnchor> sameSubject = this.anchorsBySubject.get(certificate.getSubjectX500Principal());
        if (sameSubject == null) {
            return false;
        }
        for (TrustAnchor anchor : sameSubject) {
            X509Certificate trusted = anchor.getTrustedCert();
            PublicKey key = trusted != null ? trusted.getPublicKey() : anchor.getCAPublicKey();
            if (key != null && key.equals(certificate.getPublicKey())) {
                return true;
            }
        }
        return false;
    }
}
