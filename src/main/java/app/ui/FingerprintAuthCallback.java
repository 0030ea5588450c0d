/*
 * Handles fingerprint authentication results and turns them into calls on a CancellableRequest.
 * Errors reset the authenticator helper and map the platform code to a response. Failed attempts
 * cancel the request, and help messages report progress. On success it loads a hex value from the
 * session and signs it with the signature from the crypto object. A null result leads to an error
 * request; otherwise the signed bytes go to DeviceAuthenticator.executeTaskFor with the key
 * characters, key name and session.
 */
package app.ui;

import android.hardware.fingerprint.FingerprintManager;

public class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    public final CancellableRequest callbackHandler;
    public final DeviceAuthenticator keyStore;
    public final ConfigSource session;
    public final char[] keyChars;
    public final String keyName;

    public FingerprintAuthCallback(DeviceAuthenticator keyStore, CancellableRequest callbackHandler,
                                   ConfigSource session, char[] keyChars, String keyName) {
        super();
        this.keyStore = keyStore;
        this.callbackHandler = callbackHandler;
        this.session = session;
        this.keyChars = keyChars;
        this.keyName = keyName;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {

        DeviceAuthenticator.getHelper(keyStore).reset();


        // Cancel and lockout get their own responses. Any other code becomes ERROR carrying that
        // code, so code 1 arrives as ERROR with code 1.
        switch (errMsgId) {
            case FingerprintManager.FINGERPRINT_ERROR_CANCELED:
                callbackHandler.onResponse(ErrorResponse.CANCELED);
                break;
            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
                callbackHandler.onResponse(ErrorResponse.LOCKOUT);
                break;

            default:
                callbackHandler.onResponse(ErrorResponse.ERROR.withCode(errMsgId));
                break;
        }
    }

    @Override
    public void onAuthenticationFailed() {
        // A rejected finger is reported as a cancellation rather than an error, and the helper is
        // not reset here.
        callbackHandler.onCancelled();
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        callbackHandler.onProgress(helpMsgId);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {

        short s = (short) (KeyProvider3.nextInt() ^ 0x209b);
        short s1 = (short) (KeyProvider3.nextInt() ^ 0x6c6a);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            is[i] = mapper.fromIndex(mapper.toIndex(codePoint) - (s + i) - s1);
            i++;
        }
        String lookupKey = new String(is, 0, i);

        // The value stored under the built key is hex text, which Hex2.fromHexString turns into
        // the bytes to sign.
        String storedValue = session.getValue(lookupKey);

        byte[] storedBytes;
        storedBytes = Hex2.fromHexString(storedValue);

        // AUTHENTICATED is sent before signing, so the handler receives it even when signing then
        // returns null.
        callbackHandler.onResponse(ErrorResponse.AUTHENTICATED);
        byte[] decryptedKey;

        byte[] signedData = DeviceAuthenticator.getHelper(keyStore)
                .sign(result.getCryptoObject().getSignature(), storedBytes);

        // A null signing result resets the helper and requests the error message, using the
        // handler's current message and the default string pair.
        if (signedData == null) {

            DeviceAuthenticator.getHelper(keyStore).reset();
            // Attempt failed so trigger the error message
            callbackHandler.onRequest(
                    callbackHandler.getMessage2(),
                    null,
                    Defaults.stringPair19.first,
                    Defaults.stringPair19.second);

        } else {
            decryptedKey = signedData;

            DeviceAuthenticator.executeTaskFor(keyStore, keyChars, decryptedKey,
                    keyName, session, callbackHandler);
        }
    }
}
