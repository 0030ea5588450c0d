/*
 * Describes which TLS protocol versions and cipher suites a socket may use, and applies them to
 * it. Three shared specs are built through RequestBuilder9: a restricted modern one, one seeded
 * from it with only TLS_VERSION_3 as its version argument, and a non-TLS one. apply first narrows
 * the spec to what the socket already enables via withSocketConfig, then writes the narrowed lists
 * back. isCompatible only checks overlap and leaves the socket unchanged.
 */
package app.ui;

import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

public final class TlsConnectionSpec {
    private static final CipherSuite[] RESTRICTED_CIPHER_SUITES = {CipherSuite.SUITE_1, CipherSuite.SUITE_2, CipherSuite.SUITE_3, CipherSuite.SUITE_4, CipherSuite.SUITE_5, CipherSuite.SUITE_6, CipherSuite.SUITE_7, CipherSuite.SUITE_8, CipherSuite.SUITE_9, CipherSuite.SUITE_10, CipherSuite.SUITE_11, CipherSuite.SUITE_12, CipherSuite.SUITE_13};
    /**
     * Declared after the suite array because static fields initialize in textual order; placed
     * above it, this would receive a null array.
     */
    public static final TlsConnectionSpec MODERN_TLS = new RequestBuilder9(true).setValueObjects(RESTRICTED_CIPHER_SUITES).setTagObjects(TlsVersion.TLS_VERSION_1, TlsVersion.TLS_VERSION_2, TlsVersion.TLS_VERSION_3).setFlag(true).build();
    /**
     * Must follow MODERN_TLS for the same reason, since its builder is seeded from that spec.
     */
    public static final TlsConnectionSpec COMPATIBLE_TLS = new RequestBuilder9(MODERN_TLS).setTagObjects(TlsVersion.TLS_VERSION_3).setFlag(true).build();
    public static final TlsConnectionSpec CLEARTEXT = new RequestBuilder9(false).build();
    /**
     * A null list means no restriction: withSocketConfig keeps the socket's own list, and
     * isCompatible skips that check.
     */
    private final String[] cipherSuites;
    private final String[] tlsVersions;
    /**
     * Part of equals and hashCode only when tls is true.
     */
    private final boolean supportsTlsExtensions;
    /**
     * When false, isCompatible rejects every socket and equals ignores the other three fields.
     */
    private final boolean tls;

    private TlsConnectionSpec(RequestBuilder9 requestBuilder9) {
        this.tls = RequestBuilder9.getEnforce(requestBuilder9);
        this.cipherSuites = RequestBuilder9.getValues(requestBuilder9);
        this.tlsVersions = RequestBuilder9.getTags(requestBuilder9);
        this.supportsTlsExtensions = RequestBuilder9.getFlag(requestBuilder9);
    }

    public TlsConnectionSpec(RequestBuilder9 requestBuilder9, Placeholder39 placeholder39) {
        this(requestBuilder9);
    }

    public static String[] getTlsVersions(TlsConnectionSpec tlsConnectionSpec) {
        return tlsConnectionSpec.tlsVersions;
    }

    /**
     * Returns a new spec whose lists are the intersection of this spec's lists with the socket's
     * enabled ones; a null list takes the socket's list unchanged. With appendExtraSuite set, one
     * more suite is appended if the socket supports it, even when the socket does not currently
     * enable it.
     */
    private TlsConnectionSpec withSocketConfig(SSLSocket socket, boolean appendExtraSuite) {
        String[] enabledCipherSuites = this.cipherSuites != null ? MessageFormatter.intersect(String.class, this.cipherSuites, socket.getEnabledCipherSuites()) : socket.getEnabledCipherSuites();
        String[] enabledProtocols = this.tlsVersions != null ? MessageFormatter.intersect(String.class, this.tlsVersions, socket.getEnabledProtocols()) : socket.getEnabledProtocols();
        if (appendExtraSuite) {
            String[] supportedCipherSuites = socket.getSupportedCipherSuites();
            String extraSuite = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffb295), (short) (SeedGenerator.seedInt() ^ 0xffffc039));
            // Only add the extra suite when the socket supports it
            if (MessageFormatter.indexOf(supportedCipherSuites, extraSuite) != -1) {
                enabledCipherSuites = MessageFormatter.append(enabledCipherSuites, extraSuite);
            }
        }
        return new RequestBuilder9(this).setValues(enabledCipherSuites).setTags(enabledProtocols).build();
    }

    public static String[] getCipherSuites(TlsConnectionSpec tlsConnectionSpec) {
        return tlsConnectionSpec.cipherSuites;
    }

    public static boolean isTls(TlsConnectionSpec tlsConnectionSpec) {
        return tlsConnectionSpec.tls;
    }

    public static boolean isSupportsTlsExtensions(TlsConnectionSpec tlsConnectionSpec) {
        return tlsConnectionSpec.supportsTlsExtensions;
    }

    /**
     * True once any value appears in candidates. A null or empty array on either side gives false,
     * so an empty spec list never matches. For example, {"A","B"} against {"B"} returns true at
     * "B".
     */
    private static boolean hasCommon(String[] values, String[] candidates) {
        if (values != null && candidates != null && values.length != 0 && candidates.length != 0) {
            for (String value : values) {
                if (MessageFormatter.indexOf(candidates, value) != -1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Every non-null list needs at least one entry in common with the socket's enabled list. For
     * example, versions {"TLSv1.2"} against enabled {"TLSv1.3"} fails before the suites are
     * checked.
     */
    public boolean isCompatible(SSLSocket socket) {
        if (!this.tls) {
            return false;
        }
        if (this.tlsVersions != null && !hasCommon(this.tlsVersions, socket.getEnabledProtocols())) {
            return false;
        }
        return this.cipherSuites == null || hasCommon(this.cipherSuites, socket.getEnabledCipherSuites());
    }

    /**
     * Maps each stored name back to a TlsVersion, keeping the order; returns null when the spec
     * sets no versions.
     */
    public List<TlsVersion> tlsVersions() {
        if (this.tlsVersions == null) {
            return null;
        }
        TlsVersion[] tlsVersionArr = new TlsVersion[this.tlsVersions.length];
        for (int i = 0; i < this.tlsVersions.length; i++) {
            tlsVersionArr[i] = TlsVersion.forName(this.tlsVersions[i]);
        }
        return MessageFormatter.asList(tlsVersionArr);
    }

    /**
     * Same conversion for suites through CipherSuite.forName; returns null when the suites are
     * unrestricted.
     */
    public List<CipherSuite> cipherSuites() {
        if (this.cipherSuites == null) {
            return null;
        }
        CipherSuite[] cipherSuiteArr = new CipherSuite[this.cipherSuites.length];
        for (int i = 0; i < this.cipherSuites.length; i++) {
            cipherSuiteArr[i] = CipherSuite.forName(this.cipherSuites[i]);
        }
        return MessageFormatter.asList(cipherSuiteArr);
    }

    /**
     * Narrowing only intersects with what the socket already enables, so this can remove protocols
     * or suites but adds none, apart from the optional extra suite.
     */
    public void apply(SSLSocket socket, boolean appendExtraSuite) {
        TlsConnectionSpec tlsConnectionSpecWithSocketConfig = withSocketConfig(socket, appendExtraSuite);
        if (tlsConnectionSpecWithSocketConfig.tlsVersions != null) {
            socket.setEnabledProtocols(tlsConnectionSpecWithSocketConfig.tlsVersions);
        }
        if (tlsConnectionSpecWithSocketConfig.cipherSuites != null) {
            socket.setEnabledCipherSuites(tlsConnectionSpecWithSocketConfig.cipherSuites);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TlsConnectionSpec)) {
            return false;
        }
        // The type check runs first, so a null argument fails instanceof and returns false.
        if (obj == this) {
            return true;
        }
        TlsConnectionSpec tlsConnectionSpec = (TlsConnectionSpec) obj;
        if (this.tls != tlsConnectionSpec.tls) {
            return false;
        }
        // Any two non-TLS specs are equal whatever their lists hold; TLS specs compare both arrays
        // element by element, plus the flag.
        return !this.tls || (Arrays.equals(this.cipherSuites, tlsConnectionSpec.cipherSuites) && Arrays.equals(this.tlsVersions, tlsConnectionSpec.tlsVersions) && this.supportsTlsExtensions == tlsConnectionSpec.supportsTlsExtensions);
    }

    @Override
    public int hashCode() {
        if (this.tls) {
            // Matches equals. With both lists null, Arrays.hashCode gives 0, so the result is
            // (527*31)*31 = 506447, plus 1 when supportsTlsExtensions is false (506448) and plus 0
            // when it is true.
            return ((((527 + Arrays.hashCode(this.cipherSuites)) * 31) + Arrays.hashCode(this.tlsVersions)) * 31) + (!this.supportsTlsExtensions ? 1 : 0);
        }
        // Every non-TLS spec hashes to 17, consistent with equals treating them all as equal.
        return 17;
    }

    public boolean supportsTlsExtensions() {
        return this.supportsTlsExtensions;
    }

    @Override
    public String toString() {
        // A non-TLS spec returns one fixed text. Otherwise the suite list, the version list and
        // the extensions flag are joined between fixed pieces of text, with a fallback text
        // standing in for any null list.
        if (!this.tls) {
            return StringDecryptor.decode("", (short) (DecodeFunction.lookup() ^ 0x12b9));
        }
        String defaultText = StringDecryptor.decrypt("", (short) (DecodeFunction.lookup() ^ 0x4924));
        String str = this.cipherSuites != null ? cipherSuites().toString() : defaultText;
        String string = this.tlsVersions != null ? tlsVersions().toString() : defaultText;
        StringBuilder sb = new StringBuilder();
        short c = (short) (DecodeFunction.lookup() ^ 0x4138);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[i] = codec.fromCode(codec.toCode(codePoint) - (c + c + i));
            i++;
        }
        StringBuilder sbAppend = sb.append(new String(codePoints, 0, i)).append(str)
                .append(StringDecryptor.deobfuscate("", (short) (SeedGenerator.seedInt() ^ 0xffffa55e))).append(string);
        short c2 = (short) (SeedGenerator.seedInt() ^ 0xfffffaaf);
        int[] codePoints2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int i2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints2[i2] = codec.fromCode(codec.toCode(codePoint) - (c2 + i2));
            i2++;
        }
        // StringBuilder.append(boolean) writes the flag as true or false.
        StringBuilder sbAppend2 = sbAppend.append(new String(codePoints2, 0, i2)).append(this.supportsTlsExtensions);
        short c3 = (short) (SeedGenerator.seedInt() ^ 0xffffa138);
        int[] codePoints3 = new int["\t".length()];
        CodePointReader reader3 = new CodePointReader("\t");
        int i3 = 0;
        while (reader3.hasNext()) {
            int codePoint = reader3.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints3[i3] = codec.fromCode(c3 + c3 + i3 + codec.toCode(codePoint));
            i3++;
        }
        return sbAppend2.append(new String(codePoints3, 0, i3)).toString();
    }

    /**
     * Same value as the static isTls accessor, offered as an instance method.
     */
    public boolean isTlsEnabled() {
        return this.tls;
    }
}
