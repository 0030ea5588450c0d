/*
 * Holds the protocol, cipher suite and peer and local certificate lists of a TLS session, with
 * equality based on all four values. from reads a live SSLSession and records missing peer or
 * local certificates as empty lists. create builds an instance from given parts and passes the
 * lists through MessageFormatter.copyOf. The principal getters read the X.500 subject of the first
 * certificate in the matching list. equals and hashCode combine all four fields.
 */
package app.ui;

import java.security.Principal;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

/** Immutable snapshot of the negotiated TLS session (protocol, cipher suite, peer/local certificates). */
public final class SslSessionInfo {

    /**
     * May be null when built through create, which does not check it; equals and hashCode allow
     * for that.
     */
    private final TlsVersion protocol;
    /**
     * create rejects null here, and equals and hashCode call methods on it without a null check.
     */
    private final CipherSuite cipherSuite;
    /**
     * from stores an empty list instead of null when the session has no peer certificates.
     */
    private final List<Certificate> peerCertificates;
    private final List<Certificate> localCertificates;

    private SslSessionInfo(TlsVersion protocol, CipherSuite cipherSuite,
                          List<Certificate> peerCertificates, List<Certificate> localCertificates) {
        this.protocol = protocol;
        this.cipherSuite = cipherSuite;
        this.peerCertificates = peerCertificates;
        this.localCertificates = localCertificates;
    }

    /**
     * Builds an instance from a live handshake. Requires non-null cipher suite and protocol
     * strings.
     */
    public static SslSessionInfo from(SSLSession sslSession) {
        String cipherSuiteName = sslSession.getCipherSuite();
        if (cipherSuiteName == null) {
            // A null cipher suite name stops construction with IllegalStateException before the
            // protocol is even read.
            throw new IllegalStateException(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffbeeb)));
        }
        CipherSuite cipherSuite = CipherSuite.forJavaName(cipherSuiteName);
        String tlsVersionName = sslSession.getProtocol();
        if (tlsVersionName == null) {
            throw new IllegalStateException(StringDecryptor.decryptXorMix("", (short) (KeyProvider3.nextInt() ^ 0x2b4a)));
        }
        TlsVersion tlsVersion = TlsVersion.forJavaName(tlsVersionName);

        Certificate[] peerCertificatesArray;
        try {
            peerCertificatesArray = sslSession.getPeerCertificates();
        } catch (SSLPeerUnverifiedException e) {
            peerCertificatesArray = null;
        }
        List<Certificate> peerCertificates = peerCertificatesArray != null
                ? MessageFormatter.listOf(peerCertificatesArray)
                : Collections.<Certificate>emptyList();
        // SSLSession returns null here when no local certificates were sent, and the ternary below
        // maps that to an empty list.
        Certificate[] localCertificatesArray = sslSession.getLocalCertificates();
        List<Certificate> localCertificates = localCertificatesArray != null
                ? MessageFormatter.listOf(localCertificatesArray)
                : Collections.<Certificate>emptyList();

        return new SslSessionInfo(tlsVersion, cipherSuite, peerCertificates, localCertificates);
    }

    /** Creates a snapshot with explicit fields; {@code cipherSuite} must be non-null. */
    public static SslSessionInfo create(
        TlsVersion tlsVersion,
        CipherSuite cipherSuite,
        List<Certificate> peerCertificates,
        List<Certificate> localCertificates
    ) {
        // A null cipher suite throws NullPointerException with a message built by the loop below;
        // a null tlsVersion is accepted.
        if (cipherSuite == null) {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffef9f);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Each value is shifted up by the key plus its position.
                chars[length] = codec.fromValue(key + length + codec.toValue(codePoint));
                length++;
            }
            throw new NullPointerException(new String(chars, 0, length));
        }

        peerCertificates = MessageFormatter.copyOf(peerCertificates);
        localCertificates = MessageFormatter.copyOf(localCertificates);

        return new SslSessionInfo(tlsVersion, cipherSuite, peerCertificates, localCertificates);
    }

    public List<Certificate> getLocalCertificates() {
        return localCertificates;
    }

    public TlsVersion getProtocol() {
        return protocol;
    }

    /** Local identity principal derived from the first local certificate, if any. */
    public Principal getLocalPrincipal() {
        // Casts the first certificate to X509Certificate, so a different certificate type there
        // throws ClassCastException; an empty list gives null.
        return !localCertificates.isEmpty()
                ? ((X509Certificate) localCertificates.get(0)).getSubjectX500Principal()
                : null;
    }

    public CipherSuite getCipherSuite() {
        return cipherSuite;
    }

    @Override public boolean equals(Object o) {
        if (!(o instanceof SslSessionInfo)) {
            return false;
        }
        SslSessionInfo that = (SslSessionInfo) o;
        // protocol goes through MessageFormatter.equal because it can be null, while cipherSuite's
        // own equals is called directly.
        return (MessageFormatter.equal(protocol, that.protocol) && (cipherSuite.equals(that.cipherSuite))
            && peerCertificates.equals(that.peerCertificates)
            && localCertificates.equals(that.localCertificates));
    }

    @Override public int hashCode() {
        int hash = 17;
        // A null protocol contributes 0. With c, p and l as the hashes of the other fields, the
        // result is ((527*31+c)*31+p)*31+l, since 17*31 is 527.
        hash = 31 * hash + (protocol != null ? protocol.hashCode() : 0);
        hash = 31 * hash + cipherSuite.hashCode();
        hash = 31 * hash + peerCertificates.hashCode();
        hash = 31 * hash + localCertificates.hashCode();
        return hash;
    }

    /** Peer identity principal derived from the first peer certificate, if any. */
    public Principal getPeerPrincipal() {
        return !peerCertificates.isEmpty()
                ? ((X509Certificate) peerCertificates.get(0)).getSubjectX500Principal()
                : null;
    }

    public List<Certificate> getPeerCertificates() {
        return peerCertificates;
    }
}
