package app.ui;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * A certificate cleaner for known trusted chains.
 *
 * <p>This class traverses a chain of certificates. Starting with the
 * leaf, this class tracks if each certificate was signed by the next. This
 * class uses trusted CA certificates to terminate chains.
 */
public final class CertificateChainCleaner extends CertificateCleaner {
    private static final int MAX_DEPTH = 9;

    private final CertChainCleaner rootFinder;

    public CertificateChainCleaner(CertChainCleaner rootFinder) {
        this.rootFinder = rootFinder;
    }

    /**
     * Returns true if {@code toVerify} was signed by {@code signingCert}'s public
     * key.
     */
    private boolean isIssuedBy(X509Certificate toVerify, X509Certificate signingCert) {
        // If the certificate's issuer does not equal the signer's subject, it
        // was not signed by the signer's public key.
        if (!toVerify.getIssuerDN().equals(signingCert.getSubjectDN())) {
            return false;
        }

        try {
            toVerify.verify(signingCert.getPublicKey());
            return true;
        } catch (GeneralSecurityException verifyFailed) {
            return false;
        }
    }

    @Override
    public List<Certificate> clean(List<Certificate> chain, String hostname)
            throws SSLPeerUnverifiedException {
        Deque<Certificate> queue = new ArrayDeque<>(chain);
        List<Certificate> result = new ArrayList<>();
        result.add(queue.removeFirst());
        boolean foundTrustedCertificate = false;

        for (int i = 0; i < MAX_DEPTH; i++) {
            X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);

            X509Certificate trustedCert = rootFinder.clean(toVerify);
            if (trustedCert != null) {
                if (result.size() > 1 || !toVerify.equals(trustedCert)) {
                    result.add(trustedCert);
                }
                if (isIssuedBy(trustedCert, trustedCert)) {
                    return result;  // The self-signed certificate is a root certificate.
                }
                foundTrustedCertificate = true;
                continue;
            }

            // Find the certificate that signed the current certificate.
            boolean foundIssuer = false;
            for (Iterator<Certificate> i2 = queue.iterator(); i2.hasNext(); ) {
                X509Certificate signingCert = (X509Certificate) i2.next();
                if (!isIssuedBy(toVerify, signingCert)) {
                    continue;
                }
                i2.remove();
                result.add(signingCert);
                foundIssuer = true;
                break;
            }

            if (foundIssuer) {
                // Keep going looking for more issuers.
                continue;
            }

            if (foundTrustedCertificate) {
                // We found a trusted certificate, and we didn't find any other issuers.
                return result;
            }

            // Couldn't find an issuer of the current certificate.
            short keyA = (short) (SaltSeed.value() ^ 0xb07);
            short keyB = (short) (SaltSeed.value() ^ 0x56da);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                codes[index] = mapper.fromOffset(mapper.toOffset(codePoint) - (keyA + index) - keyB);
                index++;
            }
            throw new SSLPeerUnverifiedException(new String(codes, 0, index) + toVerify);
        }

        throw new SSLPeerUnverifiedException(TextDecoder.decodeAlternate("", (short) (KeySeed.value() ^ 0xfffff5a1),
                (short) (KeySeed.value() ^ 0xffffdb51)) + result);
    }
}
