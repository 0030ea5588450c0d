/*
 * Runs a fingerprint signing flow for a request. authenticate rejects null, then
 * shouldAuthenticate checks the lock screen, a permission, sensor hardware, enrolled fingerprints,
 * the stored key and signature setup, reporting the first unmet check through submitRequest. When
 * all pass, load starts a LoadTask4. The static processSession, getSigner and onSigned methods
 * give other classes access to the private steps: processSession opens the sensor listen with a
 * fresh cancellation signal, and onSigned starts an UploadTask2 with the payload and session. One
 * KeyStoreManager is shared by every step.
 */
package app.ui;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import androidx.core.app.ActivityCompat;

public final class FingerprintAuthenticator extends RequestBuilder5 {

    /**
     * The key check, signature setup, key removal and the sensor listen all go through this one
     * manager.
     */
    private KeyStoreManager keyStoreManager = new KeyStoreManager();

    /**
     * Returns true only when signing can go ahead; on false the request has already been given
     * either a failure pair or a confirm-credential intent.
     */
    private boolean shouldAuthenticate(BaseRequest4 baseRequest4) {
        Pair2 failure;
        KeyguardManager keyguardManager = PaymentRequest.getAppContext().getSystemService(KeyguardManager.class);
        FingerprintManager fingerprintManager = PaymentRequest.getAppContext().getSystemService(FingerprintManager.class);
        // A device without a secure lock screen fails before any fingerprint checks run.
        if (!keyguardManager.isKeyguardSecure()) {
            failure = Defaults.stringPair20;
        } else {
            Context context = PaymentRequest.getAppContext();
            // Decode the obfuscated string constant.
            short seed = (short) (RandomSource.nextInt() ^ 0xffffb926);
            short offset = (short) (RandomSource.nextInt() ^ 0xffff8a54);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Each code point is shifted back by the seed plus its index and by the offset;
                // the text built here is the permission name checked below.
                codePoints[length] = codec.fromOffset(codec.toOffset(codePoint) - (seed + length) - offset);
                length++;
            }
            if (ActivityCompat.checkSelfPermission(context, new String(codePoints, 0, length)) != PackageManager.PERMISSION_GRANTED) {
                failure = Defaults.stringPair21;
            } else if (!fingerprintManager.isHardwareDetected()) {
                failure = Defaults.stringPair17;
            } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                failure = Defaults.stringPair18;
            } else if (!this.keyStoreManager.hasKey()) {
                failure = Defaults.stringPair15;
            } else {
                SignatureInitResult signatureState = this.keyStoreManager.initializeSignature();
                // An invalidated key is deleted, so a later attempt stops at the missing-key check
                // and reports stringPair15 instead.
                if (signatureState == SignatureInitResult.KEY_INVALIDATED) {
                    this.keyStoreManager.removeKey();
                    failure = Defaults.stringPair16;
                } else if (signatureState == SignatureInitResult.USER_NOT_AUTHENTICATED) {
                    // Instead of a failure, the request gets the system confirm-credential intent
                    // with its own title and message; nothing is submitted.
                    baseRequest4.onIntent(keyguardManager.createConfirmDeviceCredentialIntent(baseRequest4.getTitle(), baseRequest4.getMessage()));
                    return false;
                } else if (signatureState == SignatureInitResult.FAILED) {
                    failure = Defaults.stringPair22;
                } else {
                    return true;
                }
            }
        }

        // Every failure branch ends here, submitting the request's first value, null, and the two
        // parts of the chosen pair.
        baseRequest4.submitRequest(baseRequest4.getFirstValue(), null, failure.first, failure.second);
        return false;
    }

    private void startAuthentication(BaseRequest4 baseRequest4, byte[] cryptablePayload, SessionHandle sessionHandle) {
        // The request receives the signal before the listen starts, and onShown is called before
        // the sensor call is made.
        CancellationSignal signal = new CancellationSignal();
        baseRequest4.onCancelSignal(signal);
        baseRequest4.onShown();
        // The callback is given this authenticator, the payload and the session, which are the
        // arguments onSigned takes.
        this.keyStoreManager.authenticate(new FingerprintAuthCallback2(this, baseRequest4, cryptablePayload, sessionHandle), signal);
    }

    public static KeyStoreManager getSigner(FingerprintAuthenticator authenticator) {
        return authenticator.keyStoreManager;
    }

    public static void onSigned(FingerprintAuthenticator authenticator, BaseRequest4 baseRequest4, byte[] cryptablePayload, SessionHandle sessionHandle) {
        authenticator.upload(baseRequest4, cryptablePayload, sessionHandle);
    }

    private void upload(BaseRequest4 baseRequest4, byte[] cryptablePayload, SessionHandle sessionHandle) {
        // The upload runs as an AsyncTask that is registered with AsyncTaskRegistry.
        AsyncTaskRegistry.register((new UploadTask2(this, sessionHandle, baseRequest4, cryptablePayload)).execute(new Void[0]));
    }

    public static void processSession(FingerprintAuthenticator authenticator, BaseRequest4 baseRequest4, byte[] cryptablePayload, SessionHandle sessionHandle) {
        authenticator.startAuthentication(baseRequest4, cryptablePayload, sessionHandle);
    }

    private void load(BaseRequest4 baseRequest4) {
        // Loading also runs as a registered AsyncTask, built from this authenticator and the
        // request.
        AsyncTaskRegistry.register((new LoadTask4(this, baseRequest4)).execute(new Void[0]));
    }

    public void authenticate(BaseRequest4 baseRequest4) {
        // A null request fails at once with IllegalArgumentException, before any system service is
        // looked up.
        if (baseRequest4 == null) {
            throw new IllegalArgumentException(StringDecryptor.decodeOffset("", (short) (SeedGenerator2.nextInt() ^ 0x7af8), (short) (SeedGenerator2.nextInt() ^ 0x72ce)));
        } else {
            if (this.shouldAuthenticate(baseRequest4)) {
                this.load(baseRequest4);
            }

        }
    }

}
