package app.ui;

import android.os.AsyncTask;

public class LoadTask3 extends AsyncTask<Void, Void, ServerConfig9> {
    public final SignedRequestClient store;
    public final BaseRequest9 request;
    public final char[] password;
    private boolean success;
    private String sessionId;
    private ConfigSource receipt;
    private String errorText;
    private String errorCode;

    public LoadTask3(SignedRequestClient store, BaseRequest9 request, char[] password) {
        this.store = store;
        this.request = request;
        this.password = password;
    }

    @Override
    public void onPostExecute(ServerConfig9 result) {
        RequestBuilder5.setSession(null);
        ServerConnection.reportStatus(result.getUrl());
        AsyncTaskRegistry.unregister(this);
        if (!this.success || !result.isEnabled() || !result.isValidated()) {
            this.request.sendRequest(this.sessionId, this.errorText, this.errorCode, this.receipt);
        } else {
            this.request.handleResponse(result.isCompatible(), this.receipt);
        }
    }

    @Override
    public ServerConfig9 doInBackground(Void... voids) {
        this.sessionId = this.request.getBaseUrl();
        SessionHandle conn = this.store.getSession();
        if (conn == null) {
            conn = this.store.sendRequest(this.request.getBaseUrl(), this.request.getHeaders());
        }
        ServerConfig9 url = conn.getCallback();
        if (!url.isEnabled() || !url.isValidated()) {
            this.errorText = url.getUrl();
            this.errorCode = url.getMessage();
            this.receipt = url.getParser();
            return url;
        }
        this.sessionId = this.request.getSessionId();
        ItemModel response = SignedRequestClient.sendRequest(this.store, this.request.getSessionId(), this.request.getCookies(), this.password, conn);
        this.success = response.isSelected();
        this.errorText = response.getTitle();
        this.errorCode = response.getSubtitle();
        this.receipt = response.getDescriptor() == null ? null : response.getDescriptor().getParser();
        return response.getDescriptor();
    }
}
