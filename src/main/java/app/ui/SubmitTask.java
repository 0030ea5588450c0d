package app.ui;

import android.os.AsyncTask;

/**
 * Fetches the key that goes with a name from the server (at the request's token path) and keeps
 * it in the app's storage under that name, where {@link SecureRequester} looks for it.
 */
public class SubmitTask extends AsyncTask<Void, Void, ServerConfig9> {
    public final TaskLauncher4 launcher;
    public final BaseRequest3 request;
    public final String name;
    protected ConfigSource session;
    protected String errorCode;
    protected String errorMessage;
    private boolean stored;

    public SubmitTask(TaskLauncher4 launcher, BaseRequest3 request, String name) {
        this.launcher = launcher;
        this.request = request;
        this.name = name;
    }

    @Override
    public ServerConfig9 doInBackground(Void... params) {
        CryptoSession crypto = CryptoSession.getInstance();
        String baseUrl = AppSession2.getInstance().getApplication().getHandler().getBaseUrl();
        String path = this.request.getToken();
        ParamMap keyRequest = new ParamMap();
        keyRequest.put(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x4d2b)), this.name);
        ServerConnection connection = new ServerConnection(baseUrl, path);
        connection.setCached(true);
        ServerConfig9 response = connection.sendRequest(crypto.computeTag(path, keyRequest.toString()));
        this.session = response.getParser();
        if (!response.isEnabled() || !response.isValidated()) {
            this.errorCode = response.getUrl();
            this.errorMessage = response.getMessage();
            return response;
        }
        String keyHex = this.session.getValue(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x2f61)));
        byte[] key = keyHex == null || keyHex.isEmpty() ? null : Hex2.fromHexString(keyHex);
        this.stored = key != null && key.length > 0 && ResourceStore.store("", this.name, key);
        if (!this.stored) {
            this.errorCode = PairTable.CREATE_FAILED.first;
            this.errorMessage = PairTable.CREATE_FAILED.second;
        }
        return response;
    }

    @Override
    public void onPostExecute(ServerConfig9 response) {
        ServerConnection.reportStatus(response.getUrl());
        AsyncTaskRegistry.unregister(this);
        if (response.isEnabled() && response.isValidated() && this.stored) {
            this.request.handleResult(response.isCompatible(), this.session);
        } else {
            this.request.sendRequest(response.getLabel(), this.errorCode, this.errorMessage, this.session);
        }
    }
}
