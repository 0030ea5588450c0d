/*
 * Turns fingerprint framework callbacks into calls on a BaseRequest4. Errors map to ErrorResponse
 * values, help messages become progress codes, and an unrecognised finger is reported as
 * onCancelled. On success it signs the challenge bytes with the Signature from the authenticated
 * crypto object, then either submits a fallback request or hands the signature to
 * FingerprintAuthenticator.onSigned together with the session listener.
 */
package app.ui;

import android.hardware.fingerprint.FingerprintManager;

import java.security.Signature;

public class FingerprintAuthCallback2 extends FingerprintManager.AuthenticationCallback {
    public final FingerprintAuthenticator manager;
    public final BaseRequest4 callback;
    /**
     * Bytes that are signed once authentication succeeds.
     */
    public final byte[] challenge;
    public final SessionHandle listener;

    public FingerprintAuthCallback2(FingerprintAuthenticator manager,
                                    BaseRequest4 callback,
                                    byte[] challenge,
                                    SessionHandle listener){
        this.manager   = manager;
        this.callback  = callback;
        this.challenge = challenge;
        this.listener  = listener;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // Cancel and lockout map to fixed responses; any other code goes through
        // ErrorResponse.Companion.fromCode.
        switch (errMsgId){
            case FingerprintManager.FINGERPRINT_ERROR_CANCELED:
                callback.onResponse(ErrorResponse.CANCELED); break;

            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
                callback.onResponse(ErrorResponse.LOCKOUT); break;

            default:
                callback.onResponse(ErrorResponse.Companion.fromCode(errMsgId));
        }
    }

    @Override
    public void onAuthenticationFailed() {
        // Called when a finger is read but not recognised; the attempt is reported through
        // onCancelled.
        callback.onCancelled();
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        callback.onProgress(helpMsgId);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // AUTHENTICATED is sent before signing, so the callback sees success even when signing
        // then yields null. getCryptoObject must hold a Signature, so authentication has to be
        // started with a signature-backed CryptoObject.
        callback.onResponse(ErrorResponse.AUTHENTICATED);
        Signature signature = result.getCryptoObject().getSignature();
        byte[] sign = FingerprintAuthenticator.getSigner(manager).sign(signature, challenge);
        // A null signature sends getSecondValue with the stringPair19 values through submitRequest
        // instead of onSigned.
        if(sign == null){
            callback.submitRequest(callback.getSecondValue(), null, PairTable.stringPair19.first, PairTable.stringPair19.second);
        } else {
            FingerprintAuthenticator.onSigned(manager, callback, sign, listener);
        }
    }
};
