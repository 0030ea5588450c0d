/*
 * Checks that a TLS peer's certificate names the host being connected to. verify takes the first
 * peer certificate from the session and passes it through verifyCertificate to matchCertificate.
 * matchCertificate tries each DNS entry among the subject alternative names, and falls back to one
 * value from the subject distinguished name only when there are none; each candidate goes through
 * matchHostname. matchHostname compares exactly unless the pattern contains a fixed substring, and
 * otherwise matches around the first asterisk. Successful matches are logged through Logger3.
 */
package app.ui;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

public final class CertificateHostVerifier implements HostnameVerifier {
    /**
     * Tag 2 is the dNSName type in the X.509 GeneralName encoding, as reported by
     * getSubjectAlternativeNames.
     */
    private static final int SAN_DNS_TYPE = 2;

    @SuppressWarnings("unchecked")
    private List<String> getSubjectAltNames(X509Certificate x509Certificate, int type) {
        List<String> result = new ArrayList<String>();

        try {
            Collection<List<?>> subjectAlternativeNames = x509Certificate.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                return Collections.emptyList();
            }

            for (List<?> name : subjectAlternativeNames) {
                if (name == null || name.size() < 2) {
                    continue;
                }

                Integer otherName = (Integer) name.get(0);
                if (otherName == null || otherName.intValue() != type) {
                    continue;
                }

                String value = (String) name.get(1);
                if (value != null) {
                    result.add(value);
                }
            }

            return result;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    private boolean matchCertificate(String hostName, X509Certificate x509Certificate) {
        // Lower-casing with Locale.US keeps the result independent of the device locale.
        hostName = hostName.toLowerCase(Locale.US);
        boolean hasDNS = false;

        // The two loops build the pieces of the log line that is written on a match.
        short separatorKey = (short) (RandomSource.nextInt() ^ 0xffff89cd);
        int[] separatorChars = new int["".length()];
        CharReader separatorReader = new CharReader("");
        int separatorLength = 0;
        while (separatorReader.hasNext()) {
            int nextChar = separatorReader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(nextChar);
            separatorChars[separatorLength] = codeUnit.decodeChar(codeUnit.cipherKey(nextChar) - (separatorKey + separatorLength));
            separatorLength++;
        }
        String logSeparator = new String(separatorChars, 0, separatorLength);

        short prefixKey = (short) (SeedGenerator.seedInt() ^ 0xffffff39);
        int[] prefixChars = new int["".length()];
        CharReader prefixReader = new CharReader("");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
            int nextChar = prefixReader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(nextChar);
            prefixChars[prefixLength] = codeUnit.decodeChar(prefixKey + prefixKey + prefixLength + codeUnit.cipherKey(nextChar));
            prefixLength++;
        }
        String logPrefix = new String(prefixChars, 0, prefixLength);

        // The first matching DNS name returns true. hasDNS records that a non-matching DNS name
        // was seen, which disables the subject fallback. For example, with names [a.example.com,
        // b.example.com] and host b.example.com, the first name fails and sets hasDNS, and the
        // second name matches.
        for (String pattern : getSubjectAltNames(x509Certificate, 2)) {
            if (matchHostname(hostName, pattern)) {
                Logger3.log(CertificateHostVerifier.class.getSimpleName() + logPrefix + hostName + logSeparator + pattern);
                return true;
            }

            hasDNS = true;
        }

        // Only a certificate with no DNS alternative names falls back to the subject; the single
        // value found there is matched the same way.
        if (!hasDNS) {
            X500Principal principal = x509Certificate.getSubjectX500Principal();
            DistinguishedNameParser dnp = new DistinguishedNameParser(principal);
            String cn = dnp.findValue(StringDecryptor.decryptSubtract("",  (short) (RandomSource2.nextRandomInt()^0x9d1),  (short) (RandomSource2.nextRandomInt()^0x3966)));

            if (cn != null) {
                boolean result = matchHostname(hostName, cn);

                if (result) {
                    Logger3.log(CertificateHostVerifier.class.getSimpleName() + logPrefix + hostName + logSeparator + cn);
                }

                return result;
            }
        }

        // Also reached when the subject lookup gives null, so the host is rejected.
        return false;
    }

    /**
     * Returns the first DNS alternative name if one exists; otherwise it returns the subject value
     * found under the key built by the loop below.
     */
    public String findHostname(X509Certificate x509Certificate) {
        for (String pattern : getSubjectAltNames(x509Certificate, 2)) {
            return pattern;
        }

        X500Principal principal = x509Certificate.getSubjectX500Principal();
        DistinguishedNameParser dnp = new DistinguishedNameParser(principal);

        short key = (short) (RandomSource2.nextRandomInt() ^ 0x279d);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int nextChar = reader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(nextChar);
            chars[length] = codeUnit.decodeChar(codeUnit.cipherKey(nextChar) - (key + key + length));
            length++;
        }

        return dnp.findValue(new String(chars, 0, length));
    }

    public boolean verifyCertificate(String hostname, X509Certificate x509Certificate) {
        return matchCertificate(hostname, x509Certificate);
    }

    @Override
    public final boolean verify(String hostname, SSLSession sslSession) {
        // The loop-built message is logged both before and after the peer certificates are read.
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x1264);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int nextChar = reader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(nextChar);
            chars[length] = codeUnit.decodeChar(key + length + codeUnit.cipherKey(nextChar));
            length++;
        }
        String logMessage = new String(chars, 0, length);
        Logger3.log(CertificateHostVerifier.class.getSimpleName() + logMessage);
        try {
            // SSLSession lists the peer's own certificate first. A session without verified peer
            // certificates throws SSLPeerUnverifiedException, a subclass of SSLException, which
            // yields false.
            Certificate[] certs = sslSession.getPeerCertificates();
            Logger3.log(CertificateHostVerifier.class.getSimpleName() + logMessage);
            X509Certificate x509 = (X509Certificate) certs[0];

            return verifyCertificate(hostname, x509);
        } catch (SSLException e) {
            return false;
        }
    }

    public boolean matchHostname(String hostname, String pattern) {
        // A null or empty host or pattern never matches. Only the pattern is lower-cased here, so
        // the host must already be lower case, as matchCertificate ensures.
        if (hostname == null || hostname.equals("") || pattern == null || pattern.equals("")) {
            return false;
        }

        pattern = pattern.toLowerCase(Locale.US);

        // A pattern without the fixed substring must equal the host exactly.
        if (!pattern.contains(StringDecryptor.decryptOffset("",  (short) (SeedGenerator.seedInt()^0xfffff7ed),  (short) (SeedGenerator.seedInt()^0xfffff8a1)))) {
            return hostname.equals(pattern);
        }

        // When the pattern starts with the fixed prefix, the host's start is compared with the
        // pattern from index 2 onward. Only pattern.length() - 2 characters are compared, so the
        // host may run longer than that.
        if (pattern.startsWith(StringDecryptor.decryptMask("",  (short) (RandomSource2.nextRandomInt()^0x4b36),  (short) (RandomSource2.nextRandomInt()^0x3f01)))
            && hostname.regionMatches(0, pattern, 2, pattern.length() - 2)) {
            return true;
        }

        // When an asterisk is present it must come before the first dot. A pattern with no dot is
        // rejected here because indexOf returns -1.
        int asterisk = pattern.indexOf('*');
        if (asterisk > pattern.indexOf('.')) {
            return false;
        }

        // The text before the asterisk must be a prefix of the host.
        if (!hostname.regionMatches(0, pattern, 0, asterisk)) {
            return false;
        }

        int suffixlen = pattern.length() - (asterisk + 1);
        int suffixStart = hostname.length() - suffixlen;
        if (hostname.indexOf('.', asterisk) < suffixStart
                && !hostname.endsWith(StringDecryptor.decryptOrAnd("",  (short) (SeedGenerator2.nextInt()^0x4a9a),  (short) (SeedGenerator2.nextInt()^0x72e)))) {
            return false;
        }

        // The host's tail must equal the pattern text that follows the asterisk.
        if (!hostname.regionMatches(suffixStart, pattern, asterisk + 1, suffixlen)) {
            return false;
        }

        // On a match, the loop builds the log prefix for the line that records the host and the
        // pattern.
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffac69);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int nextChar = reader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(nextChar);
            chars[length] = codeUnit.decodeChar(codeUnit.cipherKey(nextChar) - (key + key + key + length));
            length++;
        }
        Logger3.log(CertificateHostVerifier.class.getSimpleName() + new String(chars, 0, length) + hostname + StringDecryptor.decryptXorMix("",  (short) (RandomSource.nextInt()^0xffffac53)) + pattern);
        return true;

    }
}
