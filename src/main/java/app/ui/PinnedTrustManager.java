/*
 * Checks server certificate chains in three stages: the platform's default X509TrustManager must
 * accept the chain, the chain rebuilt by buildChain must pass path validation with PKIX parameters
 * whose anchors are the default manager's accepted issuers, and the resulting trust anchor's
 * public key is compared with the pins of every pinMap key that pinMatcher matches to the leaf.
 * The pin map, validator, factory and parameters are set in the constructor and shared by every
 * checkServerTrusted call. A pin mismatch throws CertificateException and notifies the session
 * callback. A matched host with no pins is logged and reported, but the chain is still accepted.
 */
package app.ui;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXCertPathValidatorResult;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class PinnedTrustManager implements X509TrustManager {

    /**
     * Simple class name, used as the prefix of log and exception messages.
     */
    private final String tag = PinnedTrustManager.class.getSimpleName();

    /**
     * Maps a host key to its accepted pins, each compared with the hex digest of a public key; the
     * caller's map reference is kept, so entries the caller changes later are seen by later
     * checks.
     */
    private ConcurrentHashMap<String, List<String>> pinMap = null;

    private CertPathValidator pathValidator = null;
    private CertificateFactory certFactory = null;
    /**
     * Declared as PKIXParameters but only ever assigned an IndexedPkixParameters, which
     * checkServerTrusted depends on when it casts it for buildChain.
     */
    private PKIXParameters validationParams = null;

    /**
     * The platform's first X509TrustManager, which runs the standard chain check before any path
     * or pin logic here.
     */
    private X509TrustManager delegate = null;

    /**
     * Decides which pinMap keys apply to a leaf certificate and supplies the host name used in
     * logs and callbacks.
     */
    private CertificateHostVerifier pinMatcher = new CertificateHostVerifier();

    public PinnedTrustManager(ConcurrentHashMap<String, List<String>> pinMap) throws
            NoSuchAlgorithmException, KeyStoreException, CertificateException,
            InvalidAlgorithmParameterException {
        // A null map is rejected up front because checkPinnedChain enumerates it on every server
        // check.
        if (pinMap == null) {
            throw new IllegalArgumentException(tag 
            + StringDecryptor.decryptSubtract("",
                    (short) (RandomSource.nextInt() ^ 0xffffba1c), 
                            (short) (RandomSource.nextInt() ^ 0xfffff7f4)));
        }
        this.pinMap = pinMap;

        delegate = null;

        final TrustManagerFactory factory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Initialising with a null KeyStore makes the factory use the platform's default trust
        // store.
        factory.init((KeyStore) null);

        if (factory.getTrustManagers() != null &&
                factory.getTrustManagers().length > 0) {
            // The labelled block lets the break leave the loop at the first X509TrustManager; any
            // later ones are ignored.
            foreach: {
                for (int i = 0; i < factory.getTrustManagers().length; ++i) {
                    final TrustManager tr = factory.getTrustManagers()[i];
                    if (tr instanceof X509TrustManager) {
                        delegate = (X509TrustManager) tr;
                        break foreach;
                    }
                }
            }
        }

        // Without a delegate the standard check in checkServerTrusted could not run, so
        // construction fails instead.
        if (delegate == null) {
            throw new CertificateException(StringDecryptor.decryptAndOr("",
                    (short) (RandomSource2.nextRandomInt() ^ 0x6c20)));
        }

        this.pathValidator = CertPathValidator.getInstance(
                StringDecryptor.decryptXor("",
                        (short) (SeedGenerator.seedInt() ^ 0xffffce6e)));

        // Decode the certificate factory type
        final short typeKey = (short) (RandomSource.nextInt() ^ 0xfffff955);
        final int[] typeChars = new int["".length()];
        final CharCursor typeCursor = new CharCursor("");
        int typeLength = 0;
        while (typeCursor.hasNext()) {
            final int ch = typeCursor.next();
            final CharCodec codec = CharCodec.forChar(ch);
            typeChars[typeLength] = codec.encode(codec.decode(ch) - (typeKey + typeLength));
            typeLength++;
        }
        this.certFactory = CertificateFactory.getInstance(new String(typeChars, 0, typeLength));

        // Every certificate the delegate accepts as an issuer becomes an anchor, so path
        // validation trusts the same roots as the platform check.
        this.validationParams = new IndexedPkixParameters(
                PinnedTrustManager.toTrustAnchors(delegate.getAcceptedIssuers()));
        // With revocation checking off, path validation does not consult CRLs or OCSP.
        validationParams.setRevocationEnabled(false);
    }


    /**
     * Wraps each issuer certificate in a TrustAnchor with null name constraints, so no name
     * restrictions apply to paths ending at it.
     */
    private static Set<TrustAnchor> toTrustAnchors(X509Certificate[] certs) {
        final Set<TrustAnchor> set = new HashSet<>(certs.length);
        for (X509Certificate cert : certs) {
            set.add(new TrustAnchor(cert, null));
        }

        return set;
    }

    /**
     * Accepts only if the hex digest of serverCert's encoded public key appears in pins as an
     * exact string. checkPinnedChain passes the trust anchor here, so the root's key is matched,
     * not the leaf's. It first logs the pins, host and computed hash. On a miss it logs a warning,
     * sends any session callback an ItemDetails built from PairTable.stringPair13, and throws
     * CertificateException.
     */
    private void enforcePin(X509Certificate serverCert,
                            ArrayList<String> pins, String host)
            throws CertificateException {
        final StringBuilder foundMessage = new StringBuilder().append(tag)
                .append(StringDecryptor.decryptOffset("",
                    (short) (SeedGenerator.seedInt() ^ 0xffff9a21),
                        (short) (SeedGenerator.seedInt() ^ 0xffffad95)))
                .append(X509Certificate.class.getSimpleName());
        final String separator = StringDecryptor.decryptMask("",
                (short) (RandomSource2.nextRandomInt() ^ 0x6863),
                (short) (RandomSource2.nextRandomInt() ^ 0x2efa));
        foundMessage.append(separator);
        // A fixed message stands in for the pin list when pins is null, so the log line can still
        // be built.
        final Object pinsText;
        if (pins == null) {
            final short noPinsKey = (short) (RandomSource2.nextRandomInt() ^ 0x33fc);
            final short noPinsOffset = (short) (RandomSource2.nextRandomInt() ^ 0xbbc);
            final int[] noPinsChars = new int["".length()];
            final CharCursor noPinsCursor = new CharCursor("");
            int noPinsLength = 0;
            while (noPinsCursor.hasNext()) {
                final int ch = noPinsCursor.next();
                final CharCodec codec = CharCodec.forChar(ch);
                noPinsChars[noPinsLength] = codec.encode(noPinsKey + noPinsLength + codec.decode(ch) - noPinsOffset);
                noPinsLength++;
            }
            pinsText = new String(noPinsChars, 0, noPinsLength);
        } else {
            pinsText = pins;
        }
        DebugLog.log(foundMessage.append(pinsText).append(separator).append(host)
                .append(StringDecryptor.decryptMix("",
                        (short) (SeedGenerator2.nextInt() ^ 0x48d2))).toString());

        // The digest covers the key's getEncoded form, so a pin must be computed from that same
        // encoding to match.
        final byte[] publicKey = serverCert.getPublicKey().getEncoded();
        // Hex2.toHex must produce the same format and letter case as the stored pins, because the
        // contains check below compares strings exactly.
        final String publicKeyHash
                = Hex2.toHex(AppSession2.getInstance().digest(publicKey));

        final short hashPrefixKey = (short) (SeedGenerator.seedInt() ^ 0xfffff9f9);
        final int[] hashPrefixChars = new int["".length()];
        final CharCursor hashPrefixCursor = new CharCursor("");
        int hashPrefixLength = 0;
        while (hashPrefixCursor.hasNext()) {
            final int ch = hashPrefixCursor.next();
            final CharCodec codec = CharCodec.forChar(ch);
            hashPrefixChars[hashPrefixLength] = codec.encode(hashPrefixKey + hashPrefixKey + hashPrefixKey
                    + hashPrefixLength + codec.decode(ch));
            hashPrefixLength++;
        }
        final String hashPrefix = new String(hashPrefixChars, 0, hashPrefixLength);

        final short hashSuffixKey = (short) (RandomSource2.nextRandomInt() ^ 0x3fec);
        final int[] hashSuffixChars = new int["".length()];
        final CharCursor hashSuffixCursor = new CharCursor("");
        int hashSuffixLength = 0;
        while (hashSuffixCursor.hasNext()) {
            final int ch = hashSuffixCursor.next();
            final CharCodec codec = CharCodec.forChar(ch);
            hashSuffixChars[hashSuffixLength] = codec.encode(codec.decode(ch)
                    - (hashSuffixKey + hashSuffixKey + hashSuffixLength));
            hashSuffixLength++;
        }

        DebugLog.log(tag + hashPrefix
                                + publicKeyHash
                + new String(hashSuffixChars, 0, hashSuffixLength));

        final short pinsLabelKey = (short) (RandomSource.nextInt() ^ 0xfffff737);
        final int[] pinsLabelChars = new int["".length()];
        final CharCursor pinsLabelCursor = new CharCursor("");
        int pinsLabelLength = 0;
        while (pinsLabelCursor.hasNext()) {
            final int ch = pinsLabelCursor.next();
            final CharCodec codec = CharCodec.forChar(ch);
            pinsLabelChars[pinsLabelLength] = codec.encode(pinsLabelKey + pinsLabelLength + codec.decode(ch));
            pinsLabelLength++;
        }

        DebugLog.log(tag + new String(pinsLabelChars, 0, pinsLabelLength) + pins);

        // A match with any one pin passes, and pins repeated across several matching hosts change
        // nothing.
        if (!pins.contains(publicKeyHash)) {
            DebugLog.logWarning(tag + StringDecryptor.decryptShift("",
                    (short) (SeedGenerator.seedInt() ^ 0xfffff8ca)) + host);

            // The callback is optional: with none registered the notification is skipped, but the
            // exception below is still thrown.
            final Consumer2 cx = AppSession2.getInstance().getCallback();
            if (cx != null) {
                cx.accept(new ItemDetails(PairTable.stringPair13.first, host,
                        0, PairTable.stringPair13.second));
            }

            final short errKey = (short) (SeedGenerator.seedInt() ^ 0xffffe754);
            final int[] errChars = new int["".length()];
            final CharCursor errCursor = new CharCursor("");
            int errLength = 0;
            while (errCursor.hasNext()) {
                final int ch = errCursor.next();
                final CharCodec codec = CharCodec.forChar(ch);
                errChars[errLength] = codec.encode(errKey + errKey + errLength + codec.decode(ch));
                errLength++;
            }

            final String errString
                    = tag + new String(errChars, 0, errLength);
            throw new CertificateException(errString);
        }
    }


    /**
     * Reorders rawSortedChain in place so each certificate is followed by its issuer, and returns
     * the part below the first trust anchor. At each position it stops on an anchor; otherwise it
     * finds a later entry whose subject equals the current issuer, swaps it into the next slot,
     * and stops if none exists. Example: [leaf, root, inter] with root as anchor; the leaf's
     * issuer is found at index 2 and swapped in, giving [leaf, inter, root]; inter's issuer is
     * already next; root is an anchor, so topIndex is 1 and [leaf, inter] is returned.
     */
    private X509Certificate[] buildChain(X509Certificate[] rawSortedChain,
                                         IndexedPkixParameters params) {
        int topIndex = 0;
        for (int i = 0; i < rawSortedChain.length; ++i) {
            topIndex = i;
            if (isTrustedRoot(rawSortedChain[i], params)) {
                // The anchor itself is left out of the returned path, since validation supplies it
                // from the trust anchors.
                topIndex = i - 1;
                break;
            } else {
                //Sort raw chain:
                boolean unordered = true;
                for (int j = i + 1; j < rawSortedChain.length; ++j) {
                    if (rawSortedChain[i].getIssuerDN().
                            equals(rawSortedChain[j].getSubjectDN())) {
                        if (j != i + 1) { //Swap the pairs:
                            X509Certificate temp = rawSortedChain[j];
                            rawSortedChain[j] = rawSortedChain[i + 1];
                            rawSortedChain[i + 1] = temp;
                        }
                        unordered = false;
                        break;
                    }
                }
                // No later certificate issued this one, so topIndex stays at the current index and
                // any certificates after it are dropped.
                if (unordered) {
                    break;
                }
            }
        }

        // topIndex == -1 means the first certificate is itself an anchor, and then the whole array
        // is returned rather than an empty path. The swaps only touch index 1 or later, so the
        // first certificate stays first in every case.
        return topIndex + 1 == rawSortedChain.length
                || topIndex == -1
                ? rawSortedChain
                : Arrays.copyOf(rawSortedChain, topIndex + 1);
    }

    /**
     * Collects the pins of every pinMap key that pinMatcher accepts for the leaf chain[0], then
     * passes them to enforcePin with rootCert. Pins from several matching keys are joined, so any
     * one of them can satisfy the check. If no key matches, or the matching keys carry empty
     * lists, the chain is not rejected: the case is logged and, when a session callback exists,
     * reported with PairTable.stringPair12.
     */
    private void checkPinnedChain(X509Certificate[] chain,
                                  ConcurrentHashMap<String, List<String>> pinMap,
                                  X509Certificate rootCert)
            throws CertificateException {
        final ArrayList<String> pins = new ArrayList<>();

        // Enumerating a ConcurrentHashMap's keys does not throw when other threads change the map
        // meanwhile; entries added during the loop may or may not be seen.
        for (Enumeration<String> e = pinMap.keys(); e.hasMoreElements(); ) {

            final String host = e.nextElement();
            if (pinMatcher.verifyCertificate(host, chain[0])) {
                pins.addAll(pinMap.get(host));
            }
        }

        if (!pins.isEmpty()) {
            //Check public key pin:
            enforcePin(rootCert, pins, pinMatcher.findHostname(chain[0]));
        } else {
            //Valid host and certificate, but no pin to compare:
            final StringBuilder noPinMessage = new StringBuilder()
                    .append(CertificateHostVerifier.class.getSimpleName())
                    .append(StringDecryptor.decryptSubtract("",
                    (short) (SeedGenerator2.nextInt() ^ 0x38ac), 
                    (short) (SeedGenerator2.nextInt() ^ 0x22)))
                    .append(pinMatcher.findHostname(chain[0]));
            final short noPinKey = (short) (SeedGenerator.seedInt() ^ 0xffffbac0);
            final short noPinOffset = (short) (SeedGenerator.seedInt() ^ 0xffffec8d);
            final int[] noPinChars = new int["".length()];
            final CharCursor noPinCursor = new CharCursor("");
            int noPinLength = 0;
            while (noPinCursor.hasNext()) {
                final int ch = noPinCursor.next();
                final CharCodec codec = CharCodec.forChar(ch);
                noPinChars[noPinLength] = codec.encode(noPinKey + noPinLength + codec.decode(ch) + noPinOffset);
                noPinLength++;
            }
            DebugLog.log(noPinMessage.append(new String(noPinChars, 0, noPinLength)).toString());

            // Unlike the mismatch path, nothing is thrown here, so checkServerTrusted returns
            // normally.
            final Consumer2 cx = AppSession2.getInstance().getCallback();
            if (cx != null) {
                final String host = pinMatcher.findHostname(chain[0]);
                DebugLog.logWarning(tag
                        + StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffab36),
                        (short) (RandomSource.nextInt() ^ 0xffffbb90)) + host);

                cx.accept(new ItemDetails(PairTable.stringPair12.first, host,
                        0, PairTable.stringPair12.second));
            }
        }
    }


    /**
     * buildChain uses this to find where the chain meets a configured anchor; the decision rests
     * entirely on verifyTrustAnchor of the parameters built in the constructor.
     */
    private boolean isTrustedRoot(X509Certificate topCleanCert,
                                  final IndexedPkixParameters params) {
        return params.verifyTrustAnchor(topCleanCert);
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String string)
            throws CertificateException {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] receivedChain, String authType)
            throws CertificateException {
        DebugLog.log(tag + StringDecryptor.decryptOrAnd("",
                (short) (SeedGenerator2.nextInt() ^ 0x451f),
                (short) (SeedGenerator2.nextInt() ^ 0x1ef2)));

        // A null or empty chain or auth type is rejected with IllegalArgumentException, not
        // CertificateException, before any other check runs.
        if (receivedChain == null
                || receivedChain.length == 0
                || authType == null
                || authType.length() == 0) {
            final short invalidKey = (short) (RandomSource.nextInt() ^ 0xffffa513);
            final int[] invalidChars = new int["".length()];
            final CharCursor invalidCursor = new CharCursor("");
            int invalidLength = 0;
            while (invalidCursor.hasNext()) {
                final int ch = invalidCursor.next();
                final CharCodec codec = CharCodec.forChar(ch);
                invalidChars[invalidLength] = codec.encode(codec.decode(ch) - (invalidKey + invalidLength));
                invalidLength++;
            }
            throw new IllegalArgumentException(new String(invalidChars, 0, invalidLength));
        }

        // buildChain reorders receivedChain in place, so the delegate below sees the sorted array,
        // not the order the peer sent.
        final X509Certificate[] filteredChain = buildChain(receivedChain, (IndexedPkixParameters) validationParams);

        // The platform check runs before any path building or pinning, and its own failures
        // propagate unchanged.
        delegate.checkServerTrusted(receivedChain, authType);

        final CertPath path = certFactory.generateCertPath(Arrays.asList(filteredChain));
        // The generated path must start with exactly the same encoded leaf as the received chain;
        // any difference aborts with a logged warning.
        if (!Arrays.equals(receivedChain[0].getEncoded(), path.getCertificates().get(0).getEncoded())) {
            final short mismatchKey = (short) (SeedGenerator.seedInt() ^ 0xffffa6e3);
            final int[] mismatchChars = new int["".length()];
            final CharCursor mismatchCursor = new CharCursor("");
            int mismatchLength = 0;
            while (mismatchCursor.hasNext()) {
                final int ch = mismatchCursor.next();
                final CharCodec codec = CharCodec.forChar(ch);
                mismatchChars[mismatchLength] = codec.encode(codec.decode(ch)
                        - (mismatchKey + mismatchKey + mismatchLength));
                mismatchLength++;
            }
            DebugLog.logWarning(tag + new String(mismatchChars, 0, mismatchLength));

            throw new CertificateException(StringDecryptor.decryptXor("",
                    (short) (RandomSource2.nextRandomInt() ^ 0x127b)));
        }

        PKIXCertPathValidatorResult result;
        try {
            // Validator and parameter failures are logged and rethrown wrapped in
            // CertificateException, the only checked type this method declares.
            result = (PKIXCertPathValidatorResult) pathValidator.validate(path, validationParams);
        } catch (InvalidAlgorithmParameterException | CertPathValidatorException e) {
            DebugLog.logException(e);
            throw new CertificateException(e);
        }

        // The anchor's certificate, not the leaf, is what enforcePin later compares with the pins.
        final X509Certificate rootCert = result.getTrustAnchor().getTrustedCert();
        if (rootCert == null) {
            throw new CertificateException(
                    StringDecryptor.decryptXorMix("",
                            (short) (RandomSource2.nextRandomInt() ^ 0x3bdd)));
        }

        final short chainLengthKey = (short) (SeedGenerator.seedInt() ^ 0xffffc3a1);
        final int[] chainLengthChars = new int["".length()];
        final CharCursor chainLengthCursor = new CharCursor("");
        int chainLengthLength = 0;
        while (chainLengthCursor.hasNext()) {
            final int ch = chainLengthCursor.next();
            final CharCodec codec = CharCodec.forChar(ch);
            chainLengthChars[chainLengthLength] = codec.encode(codec.decode(ch)
                    - (chainLengthKey + chainLengthKey + chainLengthKey + chainLengthLength));
            chainLengthLength++;
        }

        DebugLog.log(tag + new String(chainLengthChars, 0, chainLengthLength)
                + receivedChain.length);

        // Pin checking comes last, so it only runs for chains that passed both the platform check
        // and path validation.
        checkPinnedChain(filteredChain, pinMap, rootCert);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}
