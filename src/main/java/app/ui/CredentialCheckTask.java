package app.ui;

import android.os.AsyncTask;

import java.util.HashMap;

/**
 * Checks a password on the device against the signature stored for the user, off the main
 * thread, and answers the callback as the server would: the request's data when it matches, the
 * failure pair when it does not. The password is wiped once checked.
 */
public class CredentialCheckTask extends AsyncTask<Void, Void, Boolean> {
    public final CredentialVerifier verifier;
    public final HashMap<String, String> dataMap;
    public final String username;
    public final TransferCallback2 callback;
    private final char[] password;

    public CredentialCheckTask(CredentialVerifier verifier, HashMap<String, String> dataMap, String username,
            char[] password, TransferCallback2 callback) {
        this.verifier = verifier;
        this.dataMap = dataMap;
        this.username = username;
        this.password = password;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            return CredentialVerifier.verifyPasswordFor(verifier, username, password);
        } finally {
            java.util.Arrays.fill(password, '\0');
        }
    }

    @Override
    protected void onPostExecute(Boolean matches) {
        AsyncTaskRegistry.unregister(this);
        ConfigSource answer = dataMap == null ? new ConfigSource() : new ConfigSource(dataMap);
        if (matches != null && matches) {
            callback.completeTransfer(username, true, answer);
        } else {
            callback.requestTransfer(username, answer, Defaults.stringPair31.first, Defaults.stringPair31.second);
        }
    }
}
