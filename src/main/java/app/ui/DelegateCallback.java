/*
 * Callback that uses the session id to pick the download cache. A response starts a worker on a
 * cache initialised with the received attributes, while a form submission only initialises it with
 * an empty map.
 */
package app.ui;

public class DelegateCallback implements ChangePhoneCallback {

    public final SettingsStore4 host;
    public final String sessionId;

    public DelegateCallback(SettingsStore4 store, String str) {
        this.host = store;
        this.sessionId = str;
    }

    @Override
    public void onResponse(AttributeMap attributeMap) {
        DownloadCache.init(attributeMap, this.sessionId).startWorker();
    }

    @Override
    public void onFormSubmit(String s, String s2, String s3, ResultWrapper baseResult) {
        DownloadCache.init(new AttributeMap(), this.sessionId);
    }
}
