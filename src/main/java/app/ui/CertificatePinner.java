/*
 * Enforces public-key pinning for TLS peers. findMatchingPins picks the configured ServiceKey
 * entries whose matchesPath accepts the host name. check passes as soon as any certificate in the
 * chain, cleaned first when a cleaner is set, has a public-key SHA-256 or SHA-1 hash equal to one
 * of those pins. A host with no matching pins is accepted without looking at the chain. Otherwise
 * check throws SSLPeerUnverifiedException describing the chain, the host and the pins. Instances
 * are immutable: withCertificateChainCleaner returns a new pinner instead of changing this one.
 */
package app.ui;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Checks a peer's certificate chain against the public key pins configured for its host name.
 */
public final class CertificatePinner {
    public static final CertificatePinner DEFAULT = new PairListBuilder().build();
    /**
     * Every configured pin. It is scanned linearly for each check, so its order is the order
     * matches are tried and reported.
     */
    private final List<ServiceKey> pins;
    /**
     * May be null; the peer chain is then inspected exactly as received.
     */
    private final CertificateCleaner certificateChainCleaner;

    private CertificatePinner(List<ServiceKey> pins, CertificateCleaner certificateChainCleaner) {
        this.pins = pins;
        this.certificateChainCleaner = certificateChainCleaner;
    }

    /**
     * Constructor for callers outside the class. The EmptyMarker8 argument is ignored and only
     * gives this signature a different shape from the private one.
     */
    public CertificatePinner(List list, CertificateCleaner certificateCleaner, EmptyMarker8 emptyMarker8) {
        this(list, certificateCleaner);
    }

    /**
     * Accepts only X509Certificate and throws IllegalArgumentException otherwise. The result is a
     * computed prefix followed by the Base64 of the SHA-256 public-key hash, the same form check
     * prints for each chain entry.
     */
    public static String pin(Certificate certificate) {
        if (!(certificate instanceof X509Certificate)) {
            throw new IllegalArgumentException(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffff83ce), (short) (RandomSource.nextInt() ^ 0xffffb52e)));
        }
        return StringDecryptor.decryptMask("", (short) (KeyProvider3.nextInt() ^ 0x6172), (short) (KeyProvider3.nextInt() ^ 0x4b9a)) + sha256((X509Certificate) certificate).base64();
    }

    /**
     * Hashes only the certificate's encoded public key (its SubjectPublicKeyInfo), not the whole
     * certificate. A renewed certificate with the same key therefore keeps the same pin.
     */
    public static ByteString sha1(X509Certificate x509Certificate) {
        return MessageFormatter.sha1(ByteString.of(x509Certificate.getPublicKey().getEncoded()));
    }

    public static ByteString sha256(X509Certificate x509Certificate) {
        return MessageFormatter.sha256(ByteString.of(x509Certificate.getPublicKey().getEncoded()));
    }

    public void check(String str, List<Certificate> list) throws SSLPeerUnverifiedException {
        // An empty result means the host is unpinned, so any chain passes.
        List<ServiceKey> listFindMatchingPins = findMatchingPins(str);
        if (listFindMatchingPins.isEmpty()) {
            return;
        }
        // The cleaner's output replaces the raw chain both for the matching loop and for the
        // failure message.
        if (this.certificateChainCleaner != null) {
            list = this.certificateChainCleaner.clean(list, str);
        }
        int size = list.size();
        int i = 0;
        // Outer loop over certificates, inner loop over pins. The first hash match returns at
        // once, so chain order changes how much work is done but not the outcome.
        for (int i2 = 0; i2 < size; i2++) {
            X509Certificate x509Certificate = (X509Certificate) list.get(i2);
            int size2 = listFindMatchingPins.size();
            // Hashes are computed lazily, at most once per certificate and only for the algorithms
            // the pins actually use. They reset to null for each new certificate.
            ByteString sha256 = null;
            ByteString byteStringSha1 = null;
            int i3 = 0;
            while (i3 < size2) {
                ServiceKey matchingPin = listFindMatchingPins.get(i3);
                // A pin whose prefix equals this computed tag is compared with the SHA-256 key
                // hash. Any other pin must carry the second computed tag, or an AssertionError is
                // thrown, and is then compared with the SHA-1 hash.
                if (matchingPin.prefix.equals(StringDecryptor.decryptMix("", (short) (KeyProvider3.nextInt() ^ 0x115e)))) {
                    if (sha256 == null) {
                        sha256 = sha256(x509Certificate);
                    }
                    if (matchingPin.kind.equals(sha256)) {
                        return;
                    }
                } else {
                    String str2 = matchingPin.prefix;
                    short nextInt = (short) (RandomSource.nextInt() ^ 0xffff80f8);
                    int[] iArr = new int["".length()];
                    CharReader charReader = new CharReader("");
                    int i4 = 0;
                    while (charReader.hasNext()) {
                        int next = charReader.nextChar();
                        CodeUnitType codeUnitTypeForCodePoint = CodeUnitType.forCodePoint(next);
                        iArr[i4] = codeUnitTypeForCodePoint.decodeChar(nextInt + nextInt + nextInt + i4 + codeUnitTypeForCodePoint.cipherKey(next));
                        i4++;
                    }
                    if (!str2.equals(new String(iArr, 0, i4))) {
                        throw new AssertionError();
                    }
                    if (byteStringSha1 == null) {
                        byteStringSha1 = sha1(x509Certificate);
                    }
                    if (matchingPin.kind.equals(byteStringSha1)) {
                        return;
                    }
                }
                i3++;
            }
        }
        // Reached only when no certificate matched any pin. The message holds a header, one entry
        // per chain certificate (separator, pin string, subject DN), then the host name, then
        // every matching pin.
        StringBuilder sb = new StringBuilder();
        short nextInt2 = (short) (KeyProvider3.nextInt() ^ 0x58e0);
        int[] iArr2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int i5 = 0;
        while (charReader2.hasNext()) {
            int next2 = charReader2.nextChar();
            CodeUnitType codeUnitTypeForCodePoint2 = CodeUnitType.forCodePoint(next2);
            iArr2[i5] = codeUnitTypeForCodePoint2.decodeChar(codeUnitTypeForCodePoint2.cipherKey(next2) - (nextInt2 + nextInt2 + i5));
            i5++;
        }
        sb.append(new String(iArr2, 0, i5));
        sb.append(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffc2be)));
        int size3 = list.size();
        int i6 = 0;
        String strDecryptShift;
        // The separator is recomputed on every pass, including the final one that exits. It
        // therefore still holds its value when the pin list below appends it.
        while (true) {
            strDecryptShift = StringDecryptor.decryptShift("", (short) (KeyProvider3.nextInt() ^ 0x1c47));
            if (i6 >= size3) {
                break;
            }
            X509Certificate x509Certificate2 = (X509Certificate) list.get(i6);
            sb.append(strDecryptShift);
            sb.append(pin(x509Certificate2));
            short nextInt4 = (short) (KeyProvider3.nextInt() ^ 0x38e8);
            int[] iArr3 = new int["".length()];
            CharReader charReader3 = new CharReader("");
            int i7 = 0;
            while (charReader3.hasNext()) {
                int next3 = charReader3.nextChar();
                CodeUnitType codeUnitTypeForCodePoint3 = CodeUnitType.forCodePoint(next3);
                iArr3[i7] = codeUnitTypeForCodePoint3.decodeChar(nextInt4 + nextInt4 + i7 + codeUnitTypeForCodePoint3.cipherKey(next3));
                i7++;
            }
            sb.append(new String(iArr3, 0, i7));
            sb.append(x509Certificate2.getSubjectDN().getName());
            i6++;
        }
        short nextInt5 = (short) (SeedGenerator.seedInt() ^ 0xffffcd9a);
        short nextInt6 = (short) (SeedGenerator.seedInt() ^ 0xffffa14a);
        int[] iArr4 = new int["".length()];
        CharReader charReader4 = new CharReader("");
        int i8 = 0;
        while (charReader4.hasNext()) {
            int next4 = charReader4.nextChar();
            CodeUnitType codeUnitTypeForCodePoint4 = CodeUnitType.forCodePoint(next4);
            iArr4[i8] = codeUnitTypeForCodePoint4.decodeChar(codeUnitTypeForCodePoint4.cipherKey(next4) - (nextInt5 + i8) - nextInt6);
            i8++;
        }
        sb.append(new String(iArr4, 0, i8));
        sb.append(str);
        short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 0x2008);
        short nextRandomInt2 = (short) (RandomSource2.nextRandomInt() ^ 0x4e64);
        int[] iArr5 = new int["".length()];
        CharReader charReader5 = new CharReader("");
        int i9 = 0;
        while (charReader5.hasNext()) {
            int next5 = charReader5.nextChar();
            CodeUnitType codeUnitTypeForCodePoint5 = CodeUnitType.forCodePoint(next5);
            iArr5[i9] = codeUnitTypeForCodePoint5.decodeChar(nextRandomInt + i9 + codeUnitTypeForCodePoint5.cipherKey(next5) + nextRandomInt2);
            i9++;
        }
        sb.append(new String(iArr5, 0, i9));
        int size4 = listFindMatchingPins.size();
        // Reuses i, which is still 0 because the matching loop above never advanced it.
        while (i < size4) {
            ServiceKey matchingPin2 = listFindMatchingPins.get(i);
            sb.append(strDecryptShift);
            sb.append(matchingPin2);
            i++;
        }
        throw new SSLPeerUnverifiedException(sb.toString());
    }

    /**
     * Varargs convenience. Arrays.asList wraps the array as a fixed-size list without copying it.
     */
    public void checkCertificates(String hostname, Certificate... peerCertificates) throws SSLPeerUnverifiedException {
        check(hostname, Arrays.asList(peerCertificates));
    }

    /**
     * Returns the shared immutable empty list when nothing matches and allocates an ArrayList only
     * on the first hit. Callers must not add to the result. Matches keep their configured order.
     */
    public List<ServiceKey> findMatchingPins(String hostname) {
        List<ServiceKey> matchingPins = Collections.emptyList();

        for (ServiceKey pin : pins) {
            if (pin.matchesPath(hostname)) {
                if (matchingPins.isEmpty()) {
                    matchingPins = new ArrayList<>();
                }

                matchingPins.add(pin);
            }
        }

        return matchingPins;
    }

    public CertificatePinner withCertificateChainCleaner(CertificateCleaner certificateChainCleaner) {
        // Compares by identity. Passing the current cleaner returns this same instance; any other
        // value, including null, gives a new pinner that shares the same pins list.
        return this.certificateChainCleaner != certificateChainCleaner ? new CertificatePinner(this.pins, certificateChainCleaner) : this;
    }
}
