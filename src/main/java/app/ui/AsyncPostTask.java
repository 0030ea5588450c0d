/*
 * Runs one signed request off the main thread. It registers with AsyncTaskRegistry before
 * starting, signs and sends in the background, and delivers the result on the main thread.
 */
package app.ui;

import android.os.AsyncTask;

import java.util.HashMap;

public class AsyncPostTask extends AsyncTask<Void, Void, ServerConfig9> {
    public final FetchRequest request;
    public final HashMap params;

    public AsyncPostTask(FetchRequest request, HashMap params) {
        this.request = request;
        this.params = params;
    }

    @Override // android.os.AsyncTask
    public void onPreExecute() {
        AsyncTaskRegistry.register(this);
    }

    @Override // android.os.AsyncTask
    public ServerConfig9 doInBackground(Void... unused) {
        CryptoSession session = CryptoSession.getInstance();
        // The tag is computed from the request path together with the params rendered by
        // ParamMap.toString.
        return this.request.sendRequest(session.computeTag(this.request.getPath(), new ParamMap(this.params).toString()));
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(ServerConfig9 res) {
        FetchRequest.deliverResult(this.request, res);
        // Unregisters only after delivery, so the registry holds the task for its whole run.
        AsyncTaskRegistry.unregister(this);
    }
}
