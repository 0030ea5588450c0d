/*
 * Sends a request through SignedRequestClient off the main thread, then routes the result on the
 * main thread. doInBackground stores the session and the response's url, message and parser in
 * fields, and onPostExecute reads them afterwards; AsyncTask runs onPostExecute after
 * doInBackground returns, so those fields are set by then.
 */
package app.ui;

import android.os.AsyncTask;

public class LoadAccountTask extends AsyncTask<Void, Void, ServerConfig9> {

    private SessionHandle session;

    private String url;

    private String message;

    private ConfigSource parser;

    public final SignedRequestClient client;

    public final BaseRequest2 request;

    @Override
    public void onPostExecute(ServerConfig9 pelatesLoginMFAResponse) {
        ServerConnection.reportStatus(pelatesLoginMFAResponse.getUrl());
        // Unregisters before branching, so the task leaves the registry whichever path runs.
        AsyncTaskRegistry.unregister(this);
        // A response that isn't enabled or isn't validated makes the request process again with
        // the saved parser, url and message; otherwise onFinish gets the compatibility flag.
        if (!pelatesLoginMFAResponse.isEnabled() || !pelatesLoginMFAResponse.isValidated()) {
            this.request.process(this.parser, this.url, this.message);
        } else if (AppSession2.getInstance().isSecure()) {
            // Only in a secure session is the session also stored in RequestBuilder5 before
            // onFinish.
            RequestBuilder5.setSession(this.session);
            this.request.onFinish(pelatesLoginMFAResponse.isCompatible(), this.parser);
        } else {
            this.request.onFinish(pelatesLoginMFAResponse.isCompatible(), this.parser);
        }
    }

    public LoadAccountTask(SignedRequestClient requestClient, BaseRequest2 baseNetworkRequest) {
        this.client = requestClient;
        this.request = baseNetworkRequest;
    }

    @Override
    public ServerConfig9 doInBackground(Void... param) {
        this.session = this.client.sendRequest(this.request.getName(), this.request.getParams());
        ServerConfig9 pelatesLoginMFAResponse = this.session.getCallback();
        this.url = pelatesLoginMFAResponse.getUrl();
        this.message = pelatesLoginMFAResponse.getMessage();
        this.parser = pelatesLoginMFAResponse.getParser();
        return pelatesLoginMFAResponse;
    }
}
