/*
 * Wraps Play services SafetyNet attestation. buildNonce joins 24 random bytes to the user name's
 * bytes, and requestAttestation checks its inputs before starting attest and reports success or
 * failure through the callback. isPlayServicesAvailable checks that Play services can be used.
 */
package app.ui;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.safetynet.SafetyNet;

import java.io.IOException;
import java.security.SecureRandom;

public class SafetyNetHelper {
    private static final String TAG = SafetyNetHelper.class.getSimpleName();
    private Context context;

    public SafetyNetHelper(Context context) {
        this.context = context;
    }

    public byte[] buildNonce(String userName) {
        final ChunkedByteBuffer buffer = new ChunkedByteBuffer();
        // 24 bytes from SecureRandom come first, then the name's bytes in the default charset. For
        // example, the name "ab" gives a 26-byte nonce.
        byte[] nonce = new byte[24];
        new SecureRandom().nextBytes(nonce);
        try {
            buffer.write(nonce);
            buffer.write(userName.getBytes());
        } catch (IOException e) {
            DebugLog.logWarning(TAG + StringDecryptor.unshift("", (short) (KeySalt.value() ^ 0x3108)));
            DebugLog.logException(e);
            // Returns null on a write failure, so callers must check before passing the nonce on.
            return null;
        }
        return buffer.toByteArray();
    }

    public void requestAttestation(byte[] nonce, String apiKey, final ResultCallback13 callback) {
        // A nonce shorter than 16 bytes or an empty API key fails through the callback without a
        // network call. A nonce from buildNonce always passes the length test.
        if (16 > nonce.length || 0 == apiKey.length()) {
            final IllegalArgumentException error = new IllegalArgumentException(StringDecryptor.unxor("", (short) (KeyMask.value() ^ 0x4f5)));
            callback.onError(error);
            return;
        }
        SafetyNet.getClient(context)
                .attest(nonce, apiKey)
                .addOnSuccessListener(new AttestationListener(this, callback))
                .addOnFailureListener(new ErrorReportListener(this, callback));
    }

    public boolean isPlayServicesAvailable() {
        try {
            // Any exception from the availability check is logged and reported as false.
            return ConnectionResult.SUCCESS == GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        } catch (Exception e){
            DebugLog.logWarning(TAG + StringDecryptor.unwrap("", (short) (KeyMask.value() ^ 0x7313)));
            DebugLog.logException(e);
            return false;
        }
    }

    /**
     * Both static accessors return the same simple class name tag.
     */
    public static String getTag() {
        return TAG;
    }

    public static String getLogTag() {
        return TAG;
    }
}
