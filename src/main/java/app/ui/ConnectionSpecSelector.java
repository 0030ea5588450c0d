/*
 * Tries the connection specs in list order across repeated handshake attempts. configureSocket
 * picks the first spec at or after nextIndex that is compatible with the socket, moves nextIndex
 * past it, and records whether any later spec would also fit. It then applies the spec through
 * ConnectionBridge.instance, passing the current fallback flag. After a failure, shouldRetry turns
 * fallback mode on and allows a retry only for SSL handshake or protocol errors, and only when a
 * later compatible spec exists. The expected order of calls is configureSocket, then shouldRetry
 * on failure, then configureSocket again for the new socket.
 */
package app.ui;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.UnknownServiceException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;
import javax.net.ssl.SSLSocket;

/**
 * Picks the next connection spec compatible with a socket and decides whether a
 * failed handshake may be retried with another spec.
 */
public final class ConnectionSpecSelector {
    private final List<TlsConnectionSpec> connectionSpecs;
    /**
     * Where the next scan begins; it only ever moves forward, so a spec is never chosen twice.
     */
    private int nextIndex = 0;
    /**
     * Set by shouldRetry and never cleared, so every attempt after the first failure is made in
     * fallback mode.
     */
    private boolean fallbackMode;
    private boolean hasLaterCandidate;

    public ConnectionSpecSelector(List<TlsConnectionSpec> list) {
        this.connectionSpecs = list;
    }

    /**
     * Because configureSocket has already advanced nextIndex past the chosen spec, this checks
     * only the later specs.
     */
    private boolean hasCompatibleSpecFrom(SSLSocket sSLSocket) {
        for (int i = this.nextIndex; i < this.connectionSpecs.size(); i++) {
            if (this.connectionSpecs.get(i).isCompatible(sSLSocket)) {
                return true;
            }
        }
        return false;
    }

    public TlsConnectionSpec configureSocket(SSLSocket sslSocket) throws IOException {
        TlsConnectionSpec spec = null;
        for (int index = this.nextIndex; index < this.connectionSpecs.size(); index++) {
            TlsConnectionSpec current = this.connectionSpecs.get(index);
            if (current.isCompatible(sslSocket)) {
                spec = current;
                // Example: for specs [A, B, C] with nextIndex 0, A incompatible and B compatible,
                // B is chosen and nextIndex becomes 2, so the later check looks only at C.
                this.nextIndex = index + 1;
                break;
            }
        }

        if (spec != null) {
            // This must run after nextIndex is updated; otherwise it would count the spec just
            // chosen as a later candidate.
            this.hasLaterCandidate = hasCompatibleSpecFrom(sslSocket);
            ConnectionBridge.instance.applyConnectionSpec(spec, sslSocket, this.fallbackMode);
            return spec;
        }

        // No compatible spec remains, so an UnknownServiceException is thrown whose message holds
        // decoded text, the fallback flag, the spec list and the socket's enabled protocols.
        StringBuilder sb = new StringBuilder();
        short base = (short) (SeedGenerator.seedInt() ^ 0xffffb40e);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffa6b0);
        int[] decodedChars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int cipherChar = reader.next();
            CharCodec codec = CharCodec.forChar(cipherChar);
            decodedChars[length] = codec.fromCode(codec.toCode(cipherChar) - (base + length) + offset);
            length++;
        }
        String msg = sb.append(new String(decodedChars, 0, length)).append(this.fallbackMode)
                .append(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffb418), (short) (SeedGenerator.seedInt() ^ 0xffffad57)))
                .append(this.connectionSpecs)
                .append(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x1f58)))
                .append(Arrays.toString(sslSocket.getEnabledProtocols())).toString();
        throw new UnknownServiceException(msg);
    }

    public boolean shouldRetry(IOException iOException) {
        // The flag is set before any early return, so the next configureSocket uses fallback mode
        // even when this call answers false.
        this.fallbackMode = true;
        if (!this.hasLaterCandidate) {
            return false;
        }
        if (iOException instanceof ProtocolException) {
            return false;
        }
        if (iOException instanceof InterruptedIOException) {
            return false;
        }
        // This is checked before the general SSLHandshakeException case below, so a handshake
        // failure caused by a certificate problem is never retried.
        if ((iOException instanceof SSLHandshakeException) && (iOException.getCause() instanceof CertificateException)) {
            return false;
        }
        if (iOException instanceof SSLPeerUnverifiedException) {
            return false;
        }
        // Only handshake and protocol failures that passed every earlier exclusion lead to a
        // retry.
        if ((iOException instanceof SSLHandshakeException) || (iOException instanceof SSLProtocolException)) {
            return true;
        }
        return false;
    }
}
