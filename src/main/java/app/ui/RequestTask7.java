/*
 * Sends a background request for a given URL. doInBackground builds a cached connection to the
 * session's configured endpoint, computes a tag over the URL and an empty parameter map's string,
 * and sends it. onPostExecute reports the status, unregisters the task and notifies the callback.
 * An enabled and validated response goes to onStatusChanged; anything else goes to onDataLoaded
 * with label, URL and message.
 */
package app.ui;

import android.os.AsyncTask;

public class RequestTask7 extends AsyncTask<Void, Void, ServerConfig9> {
    public final String url;
    public final TransferCallback6 callback;
    public final RequestRunner owner;

    public RequestTask7(RequestRunner runner, String url, TransferCallback6 callback) {
        owner = runner;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onPostExecute(ServerConfig9 response) {
        ServerConnection.reportStatus(response.getUrl());
        // Because the task is unregistered before the callback, the registry no longer lists it
        // while the callback runs.
        AsyncTaskRegistry.unregister(this);
        if (response.isEnabled() && response.isValidated()) {
            callback.onStatusChanged(response.isCompatible(), response.getParser());
        } else {
            callback.onDataLoaded(response.getLabel(), response.getUrl(), response.getMessage(), response.getParser());
        }

    }

    public ServerConfig9 doInBackground(Void... params) {

        final RequestConfig config = AppSession2.getInstance().getApplication().getHandler();
        final String endPoint = config.getEndpoint();

        final ServerConnection req = new ServerConnection(endPoint, url);
        req.setCached(true);
        final ParamMap paramMap = new ParamMap();
        final byte[] dataT = CryptoSession.getInstance().computeTag(url, paramMap.toString());
        return req.sendRequest(dataT);
    }
}
