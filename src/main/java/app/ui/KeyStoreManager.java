/*
 * Wraps the Android KeyStore provider to create, check, delete and use signing key pairs,
 * including a signing path that needs a fingerprint. The constructor loads the keystore into the
 * keyStore field, and most methods treat a null keyStore as unavailable, logging and then
 * returning null, false or nothing. Fingerprint signing needs a call order: initializeSignature
 * stores an initialized Signature in the signature field, authenticate hands that object to
 * FingerprintManager, and sign takes a Signature as a parameter that shadows the field, so the
 * unlocked object has to be passed in. Most failures are logged through DebugLog and turned into
 * null, false or a SignatureInitResult, while authenticate throws a RuntimeException instead. A
 * count kept in SecureStore is set to 0 by reset and markFailure and to 1 by resetCache and
 * markSuccess.
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.security.keystore.UserNotAuthenticatedException;

import androidx.core.app.ActivityCompat;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.ProviderException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

/**
 * Manages key pairs in the Android KeyStore and signing operations with them,
 * including signing that requires fingerprint authentication.
 */
public class KeyStoreManager {
    /**
     * Prefix for every DebugLog line and for the RuntimeException messages in authenticate, so log
     * output can be traced back to this class.
     */
    private static final String logTag = KeyStoreManager.class.getSimpleName();
    /**
     * These static strings are computed once, when the class is initialized. Each passes short
     * keys to a StringDecryptor routine, and each key is a DecodeSeed, DecodeMask, DecodeSalt or
     * DecodeOffset value XORed with a constant and cast to short, which keeps only the low 16
     * bits. For example, a mask of 0x1234 XOR 0xffffd44d gives 0xffffc679, which the cast turns
     * into 0xc679, or -14727 as a short.
     */
    private static final String strA = StringDecryptor.decrypt("", (short) (DecodeSeed.seed() ^ 0x574e), (short) (DecodeSeed.seed() ^ 0x3476));
    private static final String strB = StringDecryptor.decode("", (short) (DecodeMask.mask() ^ 0xffffd44d), (short) (DecodeMask.mask() ^ 0xffffd362));
    private static final String strC = StringDecryptor.decipher("", (short) (DecodeSeed.seed() ^ 0x34ea), (short) (DecodeSeed.seed() ^ 0x6f74));
    private static final String strD = StringDecryptor.unmask("", (short) (DecodeSalt.salt() ^ 0xffffb8bc));
    private static final String strE = StringDecryptor.unshift("", (short) (DecodeOffset.offset() ^ 0x3a51));
    private static final String strF = StringDecryptor.reveal("", (short) (DecodeSeed.seed() ^ 0x675a));
    /**
     * Stays null if loading fails in initKeyStore, which also sets it back to null in its catch
     * block. The methods that check it treat null as "no keystore" and return early instead of
     * throwing.
     */
    private KeyStore keyStore;
    /**
     * Written only by initializeSignature and read only by authenticate, which wraps it in a
     * CryptoObject. It stays null until initializeSignature has run at least once.
     */
    private Signature signature;

    /**
     * Constructor that initializes the keystore.
     */
    public KeyStoreManager() {
        // Loads the keystore up front, so later methods need only a null check and never have to
        // load it themselves.
        initKeyStore();
    }

    /**
     * Gets the encoded public key for a given alias.
     * @param alias The alias of the key to retrieve.
     * @return The encoded public key of the alias, or null if not found.
     */
    private String getPublicKeyForAlias(String alias) {
        // With no keystore there is nothing to look up, so the method logs and returns null, the
        // same value it returns for an unknown alias.
        if(keyStore == null) {
            DebugLog.logWarning(logTag + StringDecryptor.restore("", (short) (DecodeSeed.seed() ^ 0x5a07)));
            return null;
        }
        try {
            // KeyStore.getCertificate returns null when the alias has no certificate. The ternary
            // on the next line turns that into a null result instead of a NullPointerException.
            Certificate cert = keyStore.getCertificate(alias);
            // Returns the hex form, produced by Hex2.toHex, of the certificate's public key in its
            // encoded form, not the certificate itself.
            return cert != null ? Hex2.toHex(cert.getPublicKey().getEncoded()) : null;
        } catch (KeyStoreException e) {
            // Builds a log message one code point at a time. Each code point from CodePointReader
            // is turned into a number by its CharMapper, shifted down by key1 plus its position
            // n1, and mapped back with fromCode. For example, a code of 100 at n1 = 2 with key1 =
            // 3 becomes fromCode(95). The other loops in this class follow the same pattern, with
            // their own key sums and signs.
            short key1 = (short) (DecodeMask.mask() ^ 0xffff867c);
            int[] codes1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int n1 = 0;
            while (reader1.hasNext()) {
                int codePoint = reader1.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                codes1[n1] = mapper.fromCode(mapper.toCode(codePoint) - (key1 + n1));
                n1++;
            }
            DebugLog.logWarning(logTag + new String(codes1, 0, n1));
            // Logs the exception type and then its message as separate lines before the full stack
            // trace, the same three-step pattern most catch blocks here follow.
            DebugLog.logWarning(logTag + StringDecryptor.deobfuscate("", (short) (DecodeMask.mask() ^ 0xffff86e5)) + e.getClass().getSimpleName());
            short key2 = (short) (DecodeOffset.offset() ^ 0x7df9);
            short key3 = (short) (DecodeOffset.offset() ^ 0xf9a);
            int[] codes2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int n2 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                codes2[n2] = mapper.fromCode(mapper.toCode(codePoint) - (key2 + n2) - key3);
                n2++;
            }
            DebugLog.logWarning(logTag + new String(codes2, 0, n2) + e.getMessage());
            DebugLog.logException(e);
        }
        // Reached only after the catch block has logged, because the try block always returns.
        return null;
    }

    /**
     * Initializes and loads the Android KeyStore Provider.
     */
    private void initKeyStore() {
        // Makes the call idempotent: once a keystore is loaded it is kept, and the method only
        // logs.
        if(keyStore != null ) {
            DebugLog.log(logTag + StringDecryptor.decrypt("", (short) (DecodeSalt.salt() ^ 0xffffde99), (short) (DecodeSalt.salt() ^ 0xffffcee2)));
            return;
        }
        // Keystore type name passed to KeyStore.getInstance.
        String str = StringDecryptor.decode("", (short) (DecodeSalt.salt() ^ 0xffff81ac), (short) (DecodeSalt.salt() ^ 0xffffeeef));
        try {
            keyStore = KeyStore.getInstance(str);
            // load(null) is the standard way to initialize a provider-backed keystore such as the
            // Android KeyStore, which needs no input stream or password.
            keyStore.load(null);
        } catch (KeyStoreException | IOException | NoSuchAlgorithmException | CertificateException e) {
            DebugLog.logWarning(logTag + StringDecryptor.decipher("", (short) (DecodeSalt.salt() ^ 0xfffffce2), (short) (DecodeSalt.salt() ^ 0xffff8b25)));
            DebugLog.logWarning(logTag + StringDecryptor.unmask("", (short) (DecodeOffset.offset() ^ 0x6288)) + e.getClass().getSimpleName());
            short key = (short) (DecodeSeed.seed() ^ 0x255c);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                codes[n] = mapper.fromCode(key + key + key + n + mapper.toCode(codePoint));
                n++;
            }
            DebugLog.logWarning(logTag + new String(codes, 0, n) + e.getMessage());
            DebugLog.logException(e);
            // Sets the field back to null, because getInstance may already have assigned it before
            // load threw. Later null checks then correctly see the keystore as unavailable.
            keyStore = null;
        }
    }

    /**
     * Removes the temporary key from the Android KeyStore Provider.
     */
    private void deleteKey() {
        // Builds the alias this method deletes. Each code point is shifted down by twice aliasKey
        // plus its position.
        short aliasKey = (short) (DecodeMask.mask() ^ 0xfffffddc);
        int[] aliasCodes = new int["".length()];
        CodePointReader aliasReader = new CodePointReader("");
        int aliasLength = 0;
        while (aliasReader.hasNext()) {
            int codePoint = aliasReader.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            aliasCodes[aliasLength] = mapper.fromCode(mapper.toCode(codePoint) - (aliasKey + aliasKey + aliasLength));
            aliasLength++;
        }
        String alias = new String(aliasCodes, 0, aliasLength);
        try {
            // The null check comes first so that containsAlias is never called on a missing
            // keystore. Checking containsAlias before deleting means an absent entry is simply
            // skipped.
            if(keyStore != null && keyStore.containsAlias(alias)) {
                short key1 = (short) (DecodeSeed.seed() ^ 0x6f81);
                int[] codes1 = new int["".length()];
                CodePointReader reader1 = new CodePointReader("");
                int n1 = 0;
                while (reader1.hasNext()) {
                    int codePoint = reader1.next();
                    CharMapper mapper = CharMapper.forChar(codePoint);
                    codes1[n1] = mapper.fromCode(key1 + n1 + mapper.toCode(codePoint));
                    n1++;
                }
                DebugLog.log(logTag + new String(codes1, 0, n1) + alias + StringDecryptor.unwrap("", (short) (DecodeMask.mask() ^ 0xffffb982)));
                keyStore.deleteEntry(alias);
            }
        } catch (KeyStoreException e) {
            short key2 = (short) (DecodeSeed.seed() ^ 0x3831);
            int[] codes2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int n2 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                codes2[n2] = mapper.fromCode(key2 + key2 + n2 + mapper.toCode(codePoint));
                n2++;
            }
            DebugLog.logWarning(logTag + new String(codes2, 0, n2));
            DebugLog.logWarning(logTag + StringDecryptor.unscramble("", (short) (DecodeSalt.salt() ^ 0xffffabd6), (short) (DecodeSalt.salt() ^ 0xfffffe69)) + e.getClass().getSimpleName());
            short key3 = (short) (DecodeSalt.salt() ^ 0xffffa0bc);
            short key4 = (short) (DecodeSalt.salt() ^ 0xffffdc52);
            int[] codes3 = new int["".length()];
            CodePointReader reader3 = new CodePointReader("");
            int n3 = 0;
            while (reader3.hasNext()) {
                int codePoint = reader3.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                codes3[n3] = mapper.fromCode(key3 + n3 + mapper.toCode(codePoint) + key4);
                n3++;
            }
            DebugLog.logWarning(logTag + new String(codes3, 0, n3) + e.getMessage());
            DebugLog.logException(e);
        }
    }

    /**
     * Creates a new temporary key pair in the Android KeyStore Provider.
     * @return true if the key is created successfully, false otherwise.
     */
    private boolean createKeyPair() {
        // Generation needs a loaded keystore, so without one this returns false before touching
        // any entry.
        if(keyStore == null) {
            DebugLog.logWarning(logTag + StringDecryptor.decode("", (short) (DecodeSalt.salt() ^ 0xffffca2d), (short) (DecodeSalt.salt() ^ 0xffffd2d5)));
            return false;
        }
        // Clears the entry deleteKey targets before generating, so a stale pair under that alias
        // is not left in place.
        deleteKey();
        String algorithm = StringDecryptor.decipher("", (short) (DecodeSeed.seed() ^ 0x6075), (short) (DecodeSeed.seed() ^ 0x7e5f));
        String provider = StringDecryptor.unmask("", (short) (DecodeOffset.offset() ^ 0x6b59));
        KeyPairGenerator keyGenerator;
        try {
            // Asks for a KeyPairGenerator of the named algorithm from the named provider. An
            // unknown name of either kind ends in the catch block below.
            keyGenerator = KeyPairGenerator.getInstance(algorithm , provider);
            short aliasKey = (short) (DecodeSeed.seed() ^ 0x3714);
            int[] aliasCodes = new int["".length()];
            CodePointReader aliasReader = new CodePointReader("");
            int aliasLength = 0;
            while (aliasReader.hasNext()) {
                int codePoint = aliasReader.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                // Alias for the generated pair. Each code point is shifted up by three times
                // aliasKey plus its position.
                aliasCodes[aliasLength] = mapper.fromCode(aliasKey + aliasKey + aliasKey + aliasLength + mapper.toCode(codePoint));
                aliasLength++;
            }
            String alias = new String(aliasCodes, 0, aliasLength);
            // Limits the new key to signing. Any other use of it is refused by the keystore.
            KeyGenParameterSpec.Builder keyParamBuilder = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN);
            short digestKey = (short) (DecodeMask.mask() ^ 0xffff8553);
            int[] digestCodes = new int["".length()];
            CodePointReader digestReader = new CodePointReader("");
            int digestLength = 0;
            while (digestReader.hasNext()) {
                int codePoint = digestReader.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                // Digest name for the key. Each code point is shifted down by twice digestKey plus
                // its position.
                digestCodes[digestLength] = mapper.fromCode(mapper.toCode(codePoint) - (digestKey + digestKey + digestLength));
                digestLength++;
            }
            // setDigests takes varargs, so the one digest name is wrapped in a single-element
            // array.
            String[] str0 = new String[1];
            String str = new String(digestCodes, 0, digestLength);
            str0[0] = str;
            keyParamBuilder.setDigests(str0);
            keyParamBuilder.setSignaturePaddings(StringDecryptor.restore("", (short) (DecodeOffset.offset() ^ 0x114a)));
            // This pair can be used without any fingerprint or lock-screen step, unlike the pair
            // made by createAttestedKeyPair.
            keyParamBuilder.setUserAuthenticationRequired(false);
            keyGenerator.initialize(keyParamBuilder.build());
            // With the Android KeyStore provider, generation stores the pair in the keystore under
            // the alias. The returned KeyPair is not kept, because later code reaches the key
            // through keyStore.
            keyGenerator.generateKeyPair();
            return true;
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
            short key1 = (short) (DecodeOffset.offset() ^ 0x51c6);
            int[] codes1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int n1 = 0;
            while (reader1.hasNext()) {
                int codePoint = reader1.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                codes1[n1] = mapper.fromCode(mapper.toCode(codePoint) - (key1 + n1));
                n1++;
            }
            DebugLog.logWarning(logTag + new String(codes1, 0, n1));
            DebugLog.logWarning(logTag + StringDecryptor.deobfuscate("", (short) (DecodeSeed.seed() ^ 0x7eb4)) + e.getClass().getSimpleName());
            short key2 = (short) (DecodeMask.mask() ^ 0xffffe6e0);
            short key3 = (short) (DecodeMask.mask() ^ 0xffffeec7);
            int[] codes2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int n2 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                codes2[n2] = mapper.fromCode(mapper.toCode(codePoint) - (key2 + n2) - key3);
                n2++;
            }
            DebugLog.logWarning(logTag + new String(codes2, 0, n2) + e.getMessage());
            DebugLog.logException(e);
            // Deletes again after a failure, so that no partly made entry is left behind. The
            // caller sees false.
            deleteKey();
            return false;
        }
    }

    /**
     * Gets the certificate chain for the primary key.
     * @return The array of certificates or null if the keystore is unavailable or an error occurs.
     */
    public Certificate[] getCertificateChain() {
        // The alias is built before the null check so that the catch block can include it in its
        // log line.
        String alias = StringDecryptor.unmask("", (short) (DecodeSalt.salt() ^ 0xffffdb1b));
        if(keyStore == null) {
            short key = (short) (DecodeSalt.salt() ^ 0xffffb263);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                codes[n] = mapper.fromCode(key + key + key + n + mapper.toCode(codePoint));
                n++;
            }
            DebugLog.logWarning(logTag + new String(codes, 0, n));
            return null;
        }
        try {
            // KeyStore.getCertificateChain returns null when the alias has no chain, so callers
            // must handle null both here and from the error paths.
            return keyStore.getCertificateChain(alias);
        }
        catch (KeyStoreException e) {
            DebugLog.logWarning(logTag + StringDecryptor.reveal("", (short) (DecodeSalt.salt() ^ 0xfffff81a)) + alias);
            short key1 = (short) (DecodeSeed.seed() ^ 0x1602);
            int[] codes1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int n1 = 0;
            while (reader1.hasNext()) {
                int codePoint = reader1.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                codes1[n1] = mapper.fromCode(key1 + n1 + mapper.toCode(codePoint));
                n1++;
            }
            DebugLog.logWarning(logTag + new String(codes1, 0, n1) + e.getClass().getSimpleName());
            short key2 = (short) (DecodeMask.mask() ^ 0xffff8ef3);
            int[] codes2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int n2 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                codes2[n2] = mapper.fromCode(mapper.toCode(codePoint) - (key2 + n2));
                n2++;
            }
            DebugLog.logWarning(logTag + new String(codes2, 0, n2) + e.getMessage());
            DebugLog.logException(e);
        }
        return null;
    }

    /**
     * Resets the stored count to zero.
     */
    public void reset() {
        // Writes 0 as the stored count. markFailure and removeKey rely on this to clear the count.
        SecureStore.saveCount(0);
    }

    // The server took the key the fingerprint signed: the key counts as registered again.
    public void markSuccess() {
        resetCache();
    }

    // The server refused the key: nothing stays registered.
    public void markFailure() {
        reset();
    }

    /**
     * Checks if a key exists.
     *
     * @return true if the key exists, false otherwise.
     */
    public boolean hasKey() {
        // Alias to check. Each code point is shifted down by aliasKey plus its position.
        short aliasKey = (short) (DecodeMask.mask() ^ 0xffffdcb4);
        int[] aliasCodes = new int["".length()];
        CodePointReader aliasReader = new CodePointReader("");
        int aliasLength = 0;
        while (aliasReader.hasNext()) {
            int codePoint = aliasReader.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            aliasCodes[aliasLength] = mapper.fromCode(mapper.toCode(codePoint) - (aliasKey + aliasLength));
            aliasLength++;
        }
        String alias = new String(aliasCodes, 0, aliasLength);
        try {
            // The && short-circuits, so a missing keystore yields false without calling
            // containsAlias.
            return keyStore != null && keyStore.containsAlias(alias);
        } catch (KeyStoreException e) {
            DebugLog.logWarning(logTag + StringDecryptor.deobfuscate("", (short) (DecodeSalt.salt() ^ 0xffffb847)) + alias);
            short key1 = (short) (DecodeSalt.salt() ^ 0xffffd55f);
            short key2 = (short) (DecodeSalt.salt() ^ 0xfffff65d);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                codes[n] = mapper.fromCode(mapper.toCode(codePoint) - (key1 + n) - key2);
                n++;
            }
            DebugLog.logWarning(logTag + new String(codes, 0, n) + e.getClass().getSimpleName());
            DebugLog.logWarning(logTag + StringDecryptor.decrypt("", (short) (DecodeOffset.offset() ^ 0x631e), (short) (DecodeOffset.offset() ^ 0x5656)) + e.getMessage());
            DebugLog.logException(e);
            // An error while checking also returns false, so false means either "no key" or "could
            // not tell".
            return false;
        }
    }

    /**
     * Initializes the signature object used for fingerprint authentication.
     *
     * @return SUCCESS if the signature was initialized, USER_NOT_AUTHENTICATED if the user has not
     * authenticated, KEY_INVALIDATED if the key was permanently invalidated, or FAILED on any other error.
     */
    public SignatureInitResult initializeSignature() {
        // The three log prefixes and the algorithm name are built before the try block, so all
        // three catch blocks can share them.
        short key1 = (short) (DecodeMask.mask() ^ 0xffffe08c);
        int[] codes1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int n1 = 0;
        while (reader1.hasNext()) {
            int codePoint = reader1.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            codes1[n1] = mapper.fromCode(key1 + key1 + n1 + mapper.toCode(codePoint));
            n1++;
        }
        String messagePrefix = new String(codes1, 0, n1);
        short key2 = (short) (DecodeOffset.offset() ^ 0x47b0);
        short key3 = (short) (DecodeOffset.offset() ^ 0x277a);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int n2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            codes2[n2] = mapper.fromCode(mapper.toCode(codePoint) - (key2 + n2) - key3);
            n2++;
        }
        String typePrefix = new String(codes2, 0, n2);
        short key4 = (short) (DecodeOffset.offset() ^ 0x5669);
        short key5 = (short) (DecodeOffset.offset() ^ 0x28e9);
        int[] codes3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int n3 = 0;
        while (reader3.hasNext()) {
            int codePoint = reader3.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            codes3[n3] = mapper.fromCode(key4 + n3 + mapper.toCode(codePoint) + key5);
            n3++;
        }
        String failureMessage = new String(codes3, 0, n3);
        short key6 = (short) (DecodeMask.mask() ^ 0xffffe16f);
        short key7 = (short) (DecodeMask.mask() ^ 0xffffb79e);
        int[] codes4 = new int["".length()];
        CodePointReader reader4 = new CodePointReader("");
        int n4 = 0;
        while (reader4.hasNext()) {
            int codePoint = reader4.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            // Algorithm name for Signature.getInstance. Each code point is shifted down by key6
            // plus its position and then up by key7.
            codes4[n4] = mapper.fromCode(mapper.toCode(codePoint) - (key6 + n4) + key7);
            n4++;
        }
        String algorithm = new String(codes4, 0, n4);
        try {
            // Replaces the signature field on every call, even when a later step fails, so
            // authenticate always sees the most recent attempt.
            signature = Signature.getInstance(algorithm);
            String alias = StringDecryptor.decipher("", (short) (DecodeSeed.seed() ^ 0xa3a), (short) (DecodeSeed.seed() ^ 0x4172));
            // Keys in the Android KeyStore have no password, hence the null. The cast fails if the
            // alias holds something other than a private key.
            PrivateKey privateKey = (PrivateKey)keyStore.getKey(alias, null);
            // For a key that needs user authentication, initSign is where the keystore rejects it,
            // with UserNotAuthenticatedException or KeyPermanentlyInvalidatedException.
            signature.initSign(privateKey);
            return SignatureInitResult.SUCCESS;
        } catch (UserNotAuthenticatedException e) {
            DebugLog.logWarning(logTag + failureMessage);
            DebugLog.logWarning(logTag + typePrefix + e.getClass().getSimpleName());
            DebugLog.logWarning(logTag + messagePrefix + e.getMessage());
            DebugLog.logException(e);
            return SignatureInitResult.USER_NOT_AUTHENTICATED;
        } catch (KeyPermanentlyInvalidatedException e) {
            DebugLog.logWarning(logTag + failureMessage);
            DebugLog.logWarning(logTag + typePrefix + e.getClass().getSimpleName());
            DebugLog.logWarning(logTag + messagePrefix + e.getMessage());
            DebugLog.logException(e);
            return SignatureInitResult.KEY_INVALIDATED;
        } catch (NoSuchAlgorithmException | UnrecoverableEntryException | KeyStoreException | InvalidKeyException e0) {
            DebugLog.logWarning(logTag + failureMessage);
            DebugLog.logWarning(logTag + typePrefix + e0.getClass().getSimpleName());
            DebugLog.logWarning(logTag + messagePrefix + e0.getMessage());
            DebugLog.logException(e0);
            return SignatureInitResult.FAILED;
        }
    }

    /**
     * Recreates the signing key pair with user authentication required and the given attestation challenge.
     * @param payload The attestation challenge bound to the key.
     * @return true if the key is created successfully, false otherwise.
     */
    public boolean createAttestedKeyPair(byte[] payload) {
        // The two strings str and str1 serve as the shared message prefix and type prefix for
        // every catch block in this method.
        String str = StringDecryptor.unshift("", (short) (DecodeSalt.salt() ^ 0xffff9b8f));
        String str1 = StringDecryptor.reveal("", (short) (DecodeOffset.offset() ^ 0x5983));
        short aliasKey = (short) (DecodeSalt.salt() ^ 0xfffffbf5);
        int[] aliasCodes = new int["".length()];
        CodePointReader aliasReader = new CodePointReader("");
        int aliasLength = 0;
        while (aliasReader.hasNext()) {
            int codePoint = aliasReader.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            // Alias for the attested pair. Each code point is shifted up by aliasKey plus its
            // position.
            aliasCodes[aliasLength] = mapper.fromCode(aliasKey + aliasLength + mapper.toCode(codePoint));
            aliasLength++;
        }
        String alias = new String(aliasCodes, 0, aliasLength);
        if(keyStore == null) {
            short key = (short) (DecodeSalt.salt() ^ 0xfffffa72);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                codes[n] = mapper.fromCode(mapper.toCode(codePoint) - (key + n));
                n++;
            }
            DebugLog.logWarning(logTag + new String(codes, 0, n));
            return false;
        }
        try {
            // Any existing entry under the alias is removed first, because the new key must carry
            // the new challenge and the authentication requirement.
            if(keyStore.containsAlias(alias)) {
                short key1 = (short) (DecodeSeed.seed() ^ 0x1ae9);
                int[] codes1 = new int["".length()];
                CodePointReader reader1 = new CodePointReader("");
                int n1 = 0;
                while (reader1.hasNext()) {
                    int codePoint = reader1.next();
                    CharMapper mapper = CharMapper.forChar(codePoint);
                    codes1[n1] = mapper.fromCode(key1 + key1 + n1 + mapper.toCode(codePoint));
                    n1++;
                }
                String deletePrefix = new String(codes1, 0, n1);
                short key2 = (short) (DecodeOffset.offset() ^ 0x1006);
                short key3 = (short) (DecodeOffset.offset() ^ 0x262f);
                int[] codes2 = new int["".length()];
                CodePointReader reader2 = new CodePointReader("");
                int n2 = 0;
                while (reader2.hasNext()) {
                    int codePoint = reader2.next();
                    CharMapper mapper = CharMapper.forChar(codePoint);
                    codes2[n2] = mapper.fromCode(mapper.toCode(codePoint) - (key2 + n2) - key3);
                    n2++;
                }
                DebugLog.log(logTag + deletePrefix + alias + new String(codes2, 0, n2));
                keyStore.deleteEntry(alias);
            }
        }
        catch (KeyStoreException e) {
            short key4 = (short) (DecodeSalt.salt() ^ 0xffffec94);
            short key5 = (short) (DecodeSalt.salt() ^ 0xffffaa62);
            int[] codes3 = new int["".length()];
            CodePointReader reader3 = new CodePointReader("");
            int n3 = 0;
            while (reader3.hasNext()) {
                int codePoint = reader3.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                codes3[n3] = mapper.fromCode(key4 + n3 + mapper.toCode(codePoint) + key5);
                n3++;
            }
            DebugLog.logWarning(logTag + new String(codes3, 0, n3) + alias);
            DebugLog.logWarning(logTag + str1 + e.getClass().getSimpleName());
            DebugLog.logWarning(logTag + str + e.getMessage());
            DebugLog.logException(e);
        }
        String algorithm = StringDecryptor.decode("", (short) (DecodeOffset.offset() ^ 0x25ee), (short) (DecodeOffset.offset() ^ 0x194e));
        String provider = StringDecryptor.decipher("", (short) (DecodeMask.mask() ^ 0xffff8c30), (short) (DecodeMask.mask() ^ 0xfffffb34));
        KeyPairGenerator keyGenerator;
        // Setup and generation are in separate try blocks, so a bad algorithm, provider or spec is
        // logged apart from a failure inside the provider.
        try {
            keyGenerator = KeyPairGenerator.getInstance(algorithm , provider);
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN);
            builder.setDigests(StringDecryptor.unmask("", (short) (DecodeSalt.salt() ^ 0xfffffe70)));
            builder.setSignaturePaddings(StringDecryptor.unshift("", (short) (DecodeMask.mask() ^ 0xffffea6a)));
            // From now on the private key can sign only after the user authenticates, which is
            // what initializeSignature and authenticate deal with.
            builder.setUserAuthenticationRequired(true);
            // Binds payload into the attestation certificate of the new key. Under the Android
            // KeyStore API, a null challenge means no attestation certificate is produced.
            builder.setAttestationChallenge(payload);
            keyGenerator.initialize(builder.build());
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
            short key6 = (short) (DecodeMask.mask() ^ 0xffffeecb);
            int[] codes4 = new int["".length()];
            CodePointReader reader4 = new CodePointReader("");
            int n4 = 0;
            while (reader4.hasNext()) {
                int codePoint = reader4.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                codes4[n4] = mapper.fromCode(key6 + n4 + mapper.toCode(codePoint));
                n4++;
            }
            DebugLog.logWarning(logTag + new String(codes4, 0, n4));
            DebugLog.logWarning(logTag + str1 + e.getClass().getSimpleName());
            DebugLog.logWarning(logTag + str + e.getMessage());
            DebugLog.logException(e);
            return false;
        }
        try {
            // ProviderException is unchecked. It is caught here so that a failure inside the
            // keystore during generation becomes false instead of escaping.
            keyGenerator.generateKeyPair();
            return true;
        } catch (ProviderException e0) {
            short key7 = (short) (DecodeOffset.offset() ^ 0x77c0);
            int[] codes5 = new int["".length()];
            CodePointReader reader5 = new CodePointReader("");
            int n5 = 0;
            while (reader5.hasNext()) {
                int codePoint = reader5.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                codes5[n5] = mapper.fromCode(mapper.toCode(codePoint) - (key7 + key7 + n5));
                n5++;
            }
            DebugLog.logWarning(logTag + new String(codes5, 0, n5));
            DebugLog.logWarning(logTag + str1 + e0.getClass().getSimpleName());
            DebugLog.logWarning(logTag + str + e0.getMessage());
            DebugLog.logException(e0);
            return false;
        }
    }

    /**
     * Sets the stored count to one.
     */
    public void resetCache() {
        // Writes 1 as the stored count. markSuccess uses this to mark the key as registered again.
        SecureStore.saveCount(1);
    }

    /**
     * Removes the key from the keystore and resets the stored count.
     */
    public void removeKey() {
        // Alias to remove. Each code point is shifted down by aliasKey plus its position.
        short aliasKey = (short) (DecodeMask.mask() ^ 0xffff94e9);
        int[] aliasCodes = new int["".length()];
        CodePointReader aliasReader = new CodePointReader("");
        int aliasLength = 0;
        while (aliasReader.hasNext()) {
            int codePoint = aliasReader.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            aliasCodes[aliasLength] = mapper.fromCode(mapper.toCode(codePoint) - (aliasKey + aliasLength));
            aliasLength++;
        }
        String alias = new String(aliasCodes, 0, aliasLength);
        // str and str0 are the message prefix and type prefix shared by both catch blocks below.
        String str = StringDecryptor.deobfuscate("", (short) (DecodeOffset.offset() ^ 0x7b04));
        short key1 = (short) (DecodeSalt.salt() ^ 0xffffc58a);
        short key2 = (short) (DecodeSalt.salt() ^ 0xffff94da);
        int[] codes1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int n1 = 0;
        while (reader1.hasNext()) {
            int codePoint = reader1.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            codes1[n1] = mapper.fromCode(mapper.toCode(codePoint) - (key1 + n1) - key2);
            n1++;
        }
        String str0 = new String(codes1, 0, n1);
        try {
            short key3 = (short) (DecodeOffset.offset() ^ 0x631e);
            short key4 = (short) (DecodeOffset.offset() ^ 0x47cb);
            int[] codes2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int n2 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                codes2[n2] = mapper.fromCode(key3 + n2 + mapper.toCode(codePoint) + key4);
                n2++;
            }
            DebugLog.log(logTag + new String(codes2, 0, n2) + alias);
            // This deletes without a containsAlias check, unlike deleteKey and the create methods.
            keyStore.deleteEntry(alias);
        } catch (KeyStoreException e) {
            DebugLog.logWarning(logTag + StringDecryptor.decode("", (short) (DecodeSalt.salt() ^ 0xffffadaa), (short) (DecodeSalt.salt() ^ 0xffffad85)));
            DebugLog.logWarning(logTag + str0 + e.getClass().getSimpleName());
            DebugLog.logWarning(logTag + str + e.getMessage());
            DebugLog.logException(e);
        }
        // The count reset has its own try, so it still runs when the deletion above failed.
        // Catching Exception keeps a SecureStore failure from escaping removeKey.
        try {
            reset();
        } catch (Exception e) {
            DebugLog.logWarning(logTag + StringDecryptor.decipher("", (short) (DecodeSalt.salt() ^ 0xfffff6b4), (short) (DecodeSalt.salt() ^ 0xffffcc15)));
            DebugLog.logWarning(logTag + str0 + e.getClass().getSimpleName());
            DebugLog.logWarning(logTag + str + e.getMessage());
            DebugLog.logException(e);
        }
    }

    /**
     * Signs the provided data using the given {@link Signature} object.
     *
     * @param signature The signature object used for signing.
     * @param data      The data to be signed.
     * @return The signature bytes, or null if an error occurs during signing.
     */
    public byte[] sign(Signature signature, byte[] data) {
        String str = StringDecryptor.unshift("", (short) (DecodeSeed.seed() ^ 0x14f9));
        short opKey = (short) (DecodeMask.mask() ^ 0xffff9cf7);
        int[] opCodes = new int["".length()];
        CodePointReader opReader = new CodePointReader("");
        int opLength = 0;
        while (opReader.hasNext()) {
            int codePoint = opReader.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            opCodes[opLength] = mapper.fromCode(mapper.toCode(codePoint) - (opKey + opKey + opLength));
            opLength++;
        }
        String op = new String(opCodes, 0, opLength);
        // It is the hash from CryptoSession.getInstance().hashOf that gets fed to the signature,
        // not the raw data, so a verifier must hash data the same way.
        byte[] encoded = CryptoSession.getInstance().hashOf(data);
        // Holds whichever SignatureException occurred, so both failure paths can end in the shared
        // logging at the bottom.
        SignatureException e0;
        try {
            // update fails with SignatureException if the Signature was not initialized for
            // signing. This path logs and returns null at once.
            signature.update(encoded);
        } catch (SignatureException e) {
            e0 = e;
            short key = (short) (DecodeSalt.salt() ^ 0xffffbb93);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                codes[n] = mapper.fromCode(mapper.toCode(codePoint) - (key + n));
                n++;
            }
            DebugLog.logWarning(logTag + new String(codes, 0, n));
            DebugLog.logWarning(logTag + op + e0.getClass().getSimpleName());
            DebugLog.logWarning(logTag + str + e0.getMessage());
            DebugLog.logException(e0);
            return null;
        }
        try {
            // The Signature passed in must already be initialized, and for a key that needs
            // authentication it must have been unlocked by the fingerprint step, or sign throws.
            return signature.sign();
        } catch (SignatureException e1) {
            e0 = e1;
            DebugLog.logWarning(logTag + StringDecryptor.restore("", (short) (DecodeSalt.salt() ^ 0xffff9bb0)));
            DebugLog.logWarning(logTag + op + e0.getClass().getSimpleName());
        }
        // Reached only from the catch block above, since a successful sign returns. It finishes
        // the logging started there and signals failure with null.
        DebugLog.logWarning(logTag + str + e0.getMessage());
        DebugLog.logException(e0);
        return null;
    }

    /**
     * Replaces the existing key pair with a new one.
     * @return true if the key is replaced successfully, false otherwise.
     */
    public boolean replaceKeyPair() {
        String str0 = StringDecryptor.decrypt("", (short) (DecodeMask.mask() ^ 0xffff8bb8), (short) (DecodeMask.mask() ^ 0xffff9f1a));
        String str1 = StringDecryptor.decode("", (short) (DecodeSalt.salt() ^ 0xffffad90), (short) (DecodeSalt.salt() ^ 0xfffffc6d));
        short aliasKey = (short) (DecodeSeed.seed() ^ 0x50a);
        short aliasKey0 = (short) (DecodeSeed.seed() ^ 0x4677);
        int[] aliasCodes = new int["".length()];
        CodePointReader aliasReader = new CodePointReader("");
        int aliasLength = 0;
        while (aliasReader.hasNext()) {
            int codePoint = aliasReader.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            // Alias to replace. Each code point is shifted up by aliasKey plus its position and
            // then down by aliasKey0.
            aliasCodes[aliasLength] = mapper.fromCode(aliasKey + aliasLength + mapper.toCode(codePoint) - aliasKey0);
            aliasLength++;
        }
        String alias = new String(aliasCodes, 0, aliasLength);
        if(keyStore==null) {
            DebugLog.logWarning(logTag + StringDecryptor.unmask("", (short) (DecodeSalt.salt() ^ 0xffffc7a5)));
            return false;
        }
        try {
            // An existing entry is deleted first, so the new pair does not sit alongside an old
            // one under the alias. A failed deletion is only logged, and generation is still
            // tried.
            if(keyStore.containsAlias(alias)) {
                String deletePrefix = StringDecryptor.unshift("", (short) (DecodeSeed.seed() ^ 0x668a));
                short key1 = (short) (DecodeSalt.salt() ^ 0xffffbde3);
                int[] codes1 = new int["".length()];
                CodePointReader reader1 = new CodePointReader("");
                int n1 = 0;
                while (reader1.hasNext()) {
                    int codePoint = reader1.next();
                    CharMapper mapper = CharMapper.forChar(codePoint);
                    codes1[n1] = mapper.fromCode(mapper.toCode(codePoint) - (key1 + key1 + n1));
                    n1++;
                }
                DebugLog.log(logTag + deletePrefix + alias + new String(codes1, 0, n1));
                keyStore.deleteEntry(alias);
            }
        } catch (KeyStoreException e) {
            DebugLog.logWarning(logTag + StringDecryptor.restore("", (short) (DecodeOffset.offset() ^ 0x6f20)));
            DebugLog.logWarning(logTag + str1 + e.getClass().getSimpleName());
            DebugLog.logWarning(logTag + str0 + e.getMessage());
            DebugLog.logException(e);
        }
        short key2 = (short) (DecodeSeed.seed() ^ 0x6260);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int n2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            codes2[n2] = mapper.fromCode(mapper.toCode(codePoint) - (key2 + n2));
            n2++;
        }
        // algorithm and provider are built outside the try block, so only the getInstance and
        // setup calls can take the catch path.
        String algorithm = new String(codes2, 0, n2);
        short key3 = (short) (DecodeMask.mask() ^ 0xffffc18d);
        int[] codes3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int n3 = 0;
        while (reader3.hasNext()) {
            int codePoint = reader3.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            codes3[n3] = mapper.fromCode(key3 + key3 + n3 + mapper.toCode(codePoint));
            n3++;
        }
        String provider = new String(codes3, 0, n3);
        KeyPairGenerator keyGen;
        try {
            keyGen = KeyPairGenerator.getInstance(algorithm, provider);
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN);
            builder.setDigests(StringDecryptor.unscramble("", (short) (DecodeMask.mask() ^ 0xffffc22b), (short) (DecodeMask.mask() ^ 0xffff9d60)));
            short key4 = (short) (DecodeMask.mask() ^ 0xffffbcec);
            short key5 = (short) (DecodeMask.mask() ^ 0xffffeb11);
            int[] codes4 = new int["".length()];
            CodePointReader reader4 = new CodePointReader("");
            int n4 = 0;
            while (reader4.hasNext()) {
                int codePoint = reader4.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                codes4[n4] = mapper.fromCode(key4 + n4 + mapper.toCode(codePoint) + key5);
                n4++;
            }
            builder.setSignaturePaddings(new String(codes4, 0, n4));
            // Like createKeyPair, the replacement key needs no user authentication, unlike the
            // attested key.
            builder.setUserAuthenticationRequired(false);
            keyGen.initialize(builder.build());
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
            DebugLog.logWarning(logTag + StringDecryptor.decipher("", (short) (DecodeSeed.seed() ^ 0x20fd), (short) (DecodeSeed.seed() ^ 0x5ad5)));
            DebugLog.logWarning(logTag + str1 + e.getClass().getSimpleName());
            DebugLog.logWarning(logTag + str0 + e.getMessage());
            DebugLog.logException(e);
            return false;
        }
        try {
            // ProviderException from generation is caught on its own and returns false, as in
            // createAttestedKeyPair.
            keyGen.generateKeyPair();
            return true;
        }
        catch (ProviderException e0) {
            DebugLog.logWarning(logTag + StringDecryptor.decode("", (short) (DecodeSalt.salt() ^ 0xffff89fb), (short) (DecodeSalt.salt() ^ 0xffffaf85)));
            DebugLog.logWarning(logTag + str1 + e0.getClass().getSimpleName());
            DebugLog.logWarning(logTag + str0 + e0.getMessage());
            DebugLog.logException(e0);
            return false;
        }
    }

    /**
     * Signs data using the private key stored in the keystore.
     * @param bytes The data bytes to be signed.
     * @return The signature bytes, or the value of {@link Hex2#randomBlock()} if an error occurs during signing.
     */
    public byte[] signWithKey(byte[] bytes) {
        // A missing keystore is logged and then falls through to the final return, not to null.
        if(keyStore == null) {
            DebugLog.logWarning(logTag + StringDecryptor.decode("", (short) (DecodeMask.mask() ^ 0xfffff30a), (short) (DecodeMask.mask() ^ 0xffffb0fc)));
        } else {
            short key = (short) (DecodeMask.mask() ^ 0xffffd323);
            short key0 = (short) (DecodeMask.mask() ^ 0xffffa81f);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                codes[n] = mapper.fromCode(key + n + mapper.toCode(codePoint) - key0);
                n++;
            }
            String str = new String(codes, 0, n);
            try {
                // Uses a new local Signature, not the field, so this path leaves whatever
                // initializeSignature stored for authenticate untouched.
                Signature signature = Signature.getInstance(str);
                String alias = StringDecryptor.unmask("", (short) (DecodeSalt.salt() ^ 0xfffffbf5));
                // Keys in the Android KeyStore have no password, hence the null argument to
                // getKey.
                PrivateKey privateKey = (PrivateKey)keyStore.getKey(alias,null);
                signature.initSign(privateKey);
                signature.update(bytes);
                // Here the raw bytes are signed directly, unlike sign, which signs a hash from
                // CryptoSession.
                return signature.sign();
            }
            catch (Exception e) {
                short key1 = (short) (DecodeSalt.salt() ^ 0xffffe272);
                int[] codes1 = new int["".length()];
                CodePointReader reader1 = new CodePointReader("");
                int n1 = 0;
                while (reader1.hasNext()) {
                    int codePoint = reader1.next();
                    CharMapper mapper = CharMapper.forChar(codePoint);
                    codes1[n1] = mapper.fromCode(key1 + key1 + key1 + n1 + mapper.toCode(codePoint));
                    n1++;
                }
                DebugLog.logWarning(logTag + new String(codes1, 0, n1));
                short key2 = (short) (DecodeSeed.seed() ^ 0x691c);
                int[] codes2 = new int["".length()];
                CodePointReader reader2 = new CodePointReader("");
                int n2 = 0;
                while (reader2.hasNext()) {
                    int codePoint = reader2.next();
                    CharMapper mapper = CharMapper.forChar(codePoint);
                    codes2[n2] = mapper.fromCode(mapper.toCode(codePoint) - (key2 + key2 + n2));
                    n2++;
                }
                DebugLog.logWarning(logTag + new String(codes2, 0, n2) + e.getClass().getSimpleName());
                short key3 = (short) (DecodeSalt.salt() ^ 0xffff827d);
                int[] codes3 = new int["".length()];
                CodePointReader reader3 = new CodePointReader("");
                int n3 = 0;
                while (reader3.hasNext()) {
                    int codePoint = reader3.next();
                    CharMapper mapper = CharMapper.forChar(codePoint);
                    codes3[n3] = mapper.fromCode(key3 + n3 + mapper.toCode(codePoint));
                    n3++;
                }
                DebugLog.logWarning(logTag + new String(codes3, 0, n3) + e.getMessage());
                DebugLog.logException(e);
            }
        }
        // Both the null-keystore path and the error path end here, so failure returns
        // Hex2.randomBlock() rather than null as sign does. Callers cannot use a null check to
        // detect failure.
        return Hex2.randomBlock();
    }

    /**
     * Creates a temporary key and checks whether it is stored inside secure hardware.
     * The temporary key is removed afterwards.
     * @return true if the key is inside secure hardware, false otherwise.
     */
    public boolean isInsideSecureHardware2() {
        // Stays false unless KeyInfo is read successfully, so every error path reports "not in
        // secure hardware".
        boolean isInHardware = false;
        short prefixKey = (short) (DecodeMask.mask() ^ 0xffffbbbe);
        int[] prefixCodes = new int["".length()];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            prefixCodes[prefixLength] = mapper.fromCode(mapper.toCode(codePoint) - (prefixKey + prefixKey + prefixLength));
            prefixLength++;
        }
        String messagePrefix = new String(prefixCodes, 0, prefixLength);
        String op = StringDecryptor.restore("", (short) (DecodeMask.mask() ^ 0xffffb15d));
        String mSecKeyS = StringDecryptor.unwrap("", (short) (DecodeOffset.offset() ^ 0x1aa3));
        short aliasKey = (short) (DecodeOffset.offset() ^ 0x1f43);
        int[] aliasCodes = new int["".length()];
        CodePointReader aliasReader = new CodePointReader("");
        int aliasLength = 0;
        while (aliasReader.hasNext()) {
            int codePoint = aliasReader.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            // Alias to inspect. Each code point is shifted up by twice aliasKey plus its position.
            aliasCodes[aliasLength] = mapper.fromCode(aliasKey + aliasKey + aliasLength + mapper.toCode(codePoint));
            aliasLength++;
        }
        String alias = new String(aliasCodes, 0, aliasLength);
        try {
            // createKeyPair runs first and makes the key. The || short-circuits, so when
            // generation fails the keystore is never queried. An early return here still runs the
            // finally block.
            if (!createKeyPair() || keyStore == null || !keyStore.containsAlias(alias)) {
                return false;
            }
            try {
                PrivateKey privateKey = (PrivateKey)keyStore.getKey(alias, null);
                // The KeyFactory has to match the key's own algorithm, so the name is taken from
                // the key instead of being fixed.
                String algorithm = privateKey.getAlgorithm();
                String provider = StringDecryptor.unscramble("", (short) (DecodeSalt.salt() ^ 0xffff8fd0), (short) (DecodeSalt.salt() ^ 0xffffec18));
                // KeyInfo can be obtained from a KeyFactory of the Android KeyStore provider.
                // isInsideSecureHardware reports whether the key material is held in secure
                // hardware.
                KeyInfo keyInfo = KeyFactory.getInstance(algorithm, provider).getKeySpec(privateKey, KeyInfo.class);
                isInHardware = keyInfo.isInsideSecureHardware();
            } catch (NoSuchAlgorithmException | UnrecoverableEntryException | InvalidKeySpecException | KeyStoreException | NoSuchProviderException e) {
                DebugLog.logWarning(logTag + mSecKeyS);
                DebugLog.logWarning(logTag + op + e.getClass().getSimpleName());
                DebugLog.logWarning(logTag + messagePrefix + e.getMessage());
                DebugLog.logException(e);
            }
        } catch (KeyStoreException e0) {
            DebugLog.logWarning(logTag + mSecKeyS);
            DebugLog.logWarning(logTag + op + e0.getClass().getSimpleName());
            DebugLog.logWarning(logTag + messagePrefix + e0.getMessage());
            DebugLog.logException(e0);
        } finally {
            // Runs on every exit, including the early return, so the key made for this check is
            // removed afterwards through deleteKey.
            deleteKey();
        }
        return isInHardware;
    }

    /**
     * Retrieves the encoded public key of the primary key.
     * @return The encoded public key, or null if not found.
     */
    public String getPublicKey() {
        // Delegates to getPublicKeyForAlias, so the result is the hex of the public key, or null
        // when the keystore, alias or certificate is missing.
        return getPublicKeyForAlias(StringDecryptor.unshift("", (short) (DecodeMask.mask() ^ 0xffffc836)));
    }

    /**
     * Deletes the stored key entries and the temporary key from the keystore.
     */
    public void deleteKeys() {
        // Without a keystore there is nothing to delete. The method logs and returns.
        if(keyStore == null) {
            DebugLog.logWarning(logTag + StringDecryptor.deobfuscate("", (short) (DecodeOffset.offset() ^ 0x76a0)));
            return;
        }
        short aliasKey = (short) (DecodeSalt.salt() ^ 0xffffc82d);
        short aliasKey0 = (short) (DecodeSalt.salt() ^ 0xffffc4eb);
        int[] aliasCodes = new int["".length()];
        CodePointReader aliasReader = new CodePointReader("");
        int aliasLength = 0;
        while (aliasReader.hasNext()) {
            int codePoint = aliasReader.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            // First alias to delete. Each code point is shifted down by aliasKey plus its position
            // and then by aliasKey0.
            aliasCodes[aliasLength] = mapper.fromCode(mapper.toCode(codePoint) - (aliasKey + aliasLength) - aliasKey0);
            aliasLength++;
        }
        String alias = new String(aliasCodes, 0, aliasLength);
        try {
            // The three deletions run in order inside one try block. If one throws, the ones after
            // it are skipped, and only the exception is logged.
            keyStore.deleteEntry(alias);
            alias = StringDecryptor.decrypt("", (short) (DecodeSeed.seed() ^ 0x4e03), (short) (DecodeSeed.seed() ^ 0x19ac));
            keyStore.deleteEntry(alias);
            // deleteKey does its own containsAlias check and catches its own errors, so it cannot
            // cause the catch block here to run.
            deleteKey();
        }
        catch (KeyStoreException e) {
            short key1 = (short) (DecodeSalt.salt() ^ 0xffffbb47);
            short key2 = (short) (DecodeSalt.salt() ^ 0xffffb61a);
            int[] codes1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int n1 = 0;
            while (reader1.hasNext()) {
                int codePoint = reader1.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                codes1[n1] = mapper.fromCode(mapper.toCode(codePoint) - (key1 + n1) + key2);
                n1++;
            }
            DebugLog.logWarning(logTag + new String(codes1, 0, n1));
            short key3 = (short) (DecodeOffset.offset() ^ 0x1dd5);
            short key4 = (short) (DecodeOffset.offset() ^ 0x633d);
            int[] codes2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int n2 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                codes2[n2] = mapper.fromCode(key3 + n2 + mapper.toCode(codePoint) - key4);
                n2++;
            }
            DebugLog.logWarning(logTag + new String(codes2, 0, n2) + e.getClass().getSimpleName());
            DebugLog.logWarning(logTag + StringDecryptor.unmask("", (short) (DecodeSeed.seed() ^ 0xb8a)) + e.getMessage());
            DebugLog.logException(e);
        }
    }

    /**
     * Authenticates the user using the fingerprint sensor.
     * @param callback The callback to handle authentication results.
     * @param cancellationSignal The cancellation signal to cancel the authentication process.
     * @throws RuntimeException if the permission is not granted or no fingerprint service is available.
     */
    public void authenticate(FingerprintManager.AuthenticationCallback callback, CancellationSignal cancellationSignal) {
        // The application context comes from PaymentRequest.getAppContext and is used both for the
        // system service lookup and for the permission check.
        Context context = PaymentRequest.getAppContext();
        // Wraps the signature field, so initializeSignature has to have returned SUCCESS
        // beforehand. Otherwise the wrapped object is null or was never initialized.
        FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(signature);
        FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
        // The permission check comes before the service is used. A denied permission goes to the
        // else branch, which throws instead of returning.
        if (ActivityCompat.checkSelfPermission(context, StringDecryptor.decrypt("", (short) (DecodeOffset.offset() ^ 0x1e5b), (short) (DecodeOffset.offset() ^ 0xee1))) == PackageManager.PERMISSION_GRANTED) {
            if (fingerprintManager != null) {
                // Flags 0 and a null handler are passed. The outcome arrives only through
                // callback, and cancellationSignal lets the caller stop the scan.
                fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, callback, null);
            } else {
                short key1 = (short) (DecodeSeed.seed() ^ 0x1451);
                short key2 = (short) (DecodeSeed.seed() ^ 0x5088);
                int[] codes1 = new int["".length()];
                CodePointReader reader1 = new CodePointReader("");
                int n1 = 0;
                while (reader1.hasNext()) {
                    int codePoint = reader1.next();
                    CharMapper mapper = CharMapper.forChar(codePoint);
                    codes1[n1] = mapper.fromCode(mapper.toCode(codePoint) - (key1 + n1) + key2);
                    n1++;
                }
                String prefix = new String(codes1, 0, n1);
                short key3 = (short) (DecodeMask.mask() ^ 0xffffee8b);
                short key4 = (short) (DecodeMask.mask() ^ 0xffff8ef1);
                int[] codes2 = new int["".length()];
                CodePointReader reader2 = new CodePointReader("");
                int n2 = 0;
                while (reader2.hasNext()) {
                    int codePoint = reader2.next();
                    CharMapper mapper = CharMapper.forChar(codePoint);
                    codes2[n2] = mapper.fromCode(key3 + n2 + mapper.toCode(codePoint) - key4);
                    n2++;
                }
                String suffix = new String(codes2, 0, n2);
                DebugLog.logWarning(logTag + prefix + FingerprintManager.class.getSimpleName() + suffix);
                // A missing FingerprintManager is reported by throwing, and the same text that is
                // logged becomes the exception message.
                throw new RuntimeException(logTag + prefix + FingerprintManager.class.getSimpleName() + suffix);
            }
        } else {
            short key = (short) (DecodeSeed.seed() ^ 0x5f05);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                codes[n] = mapper.fromCode(mapper.toCode(codePoint) - (key + key + key + n));
                n++;
            }
            String message = new String(codes, 0, n);
            DebugLog.logWarning(logTag + message);
            // A denied permission is thrown as a RuntimeException with the message just logged, so
            // callers have to catch it or check the permission first.
            throw new RuntimeException(logTag + message);
        }
    }

    /**
     * Gets the encoded public key of the second stored key.
     * @return The encoded public key, or null if not found.
     */
    public String getUuidHex() {
        // Same lookup as getPublicKey but with another alias, so this also returns hex of a public
        // key, or null.
        return getPublicKeyForAlias(StringDecryptor.unmask("", (short) (DecodeMask.mask() ^ 0xffffaf2d)));
    }
}
