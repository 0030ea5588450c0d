/*
 * Runs one fetch against the server base URL and forwards its outcome to the callback given to
 * startDownload. The request carries that callback's token and values, is marked cached, and
 * reports back to this object. Both result paths reset the shared AppSession2 before notifying the
 * stored callback.
 */
package app.ui;

public final class DownloadController implements TransferCallback2 {
    private ResultCallback51 mSession;

    public void startDownload(ResultCallback51 cb) {
        // The callback must be stored before the fetch starts, because both result methods read
        // mSession. A second call replaces it.
        this.mSession = cb;
        String token = cb.getToken();
        String url = AppSession2.getInstance().getApplication().getServerConfig().getBaseUrl();
        ParamMap parameters = new ParamMap(this.mSession.getValues());
        FetchRequest task = new FetchRequest(url, token, this);
        task.setCached(true);
        task.execute7(parameters);
    }

    @Override
    public void completeTransfer(String identifier, boolean success, ConfigSource result) {
        AppSession2.getInstance().reset();
        this.mSession.onStatus(success, result);
    }

    @Override
    public void requestTransfer(String identifier, ConfigSource result, String errorCode, String errorMessage) {
        AppSession2.getInstance().reset();
        this.mSession.onResult(identifier, result, errorCode, errorMessage);
    }
}
