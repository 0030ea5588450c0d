/*
 * Receives a successful SafetyNet attestation response, logs its JWS result string under the
 * helper's log tag, and hands that same string to the stored callback.
 */
package app.ui;

import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnSuccessListener;

public class AttestationListener implements OnSuccessListener<SafetyNetApi.AttestationResponse> {

    public final ResultCallback13 callback;
    public final SafetyNetHelper context;

    public AttestationListener(SafetyNetHelper context, ResultCallback13 callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(SafetyNetApi.AttestationResponse response) {
        String results = response.getJwsResult();
        // A null JWS result is logged with substitute text but is still passed on as null, so the
        // callback must accept null.
        DebugLog.log(SafetyNetHelper.getLogTag() + StringDecryptor.decryptAndOr("", (short)(RandomSource.nextInt() ^ 0xffffdecb)) + (results != null ? results : StringDecryptor.decryptSubtract("", (short)(RandomSource.nextInt() ^ 0xffffaec3), (short)(RandomSource.nextInt() ^ 0xffffc4a4))));
        this.callback.onResult(results);
    }
}
