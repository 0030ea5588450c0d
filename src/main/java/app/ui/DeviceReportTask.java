package app.ui;

import android.os.AsyncTask;

import java.util.Arrays;

/**
 * Checks a credential for a request of the signed-in account, off the main thread, and wipes the
 * credential once the check has taken it. The answer reaches the request through the session.
 */
public class DeviceReportTask extends AsyncTask<Void, Void, Void> {
    public final BackgroundTaskHost host;
    public final NetworkRequest request;
    public final PaymentRequest application;
    private final char[] credential;

    public DeviceReportTask(BackgroundTaskHost host, NetworkRequest request, PaymentRequest application, char[] credential) {
        this.host = host;
        this.request = request;
        this.application = application;
        this.credential = credential;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            AppContext.getInstance().dispatchCredentialCheck(credential, request);
        } finally {
            Arrays.fill(credential, '\0');
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        AsyncTaskRegistry.unregister(this);
    }
}
