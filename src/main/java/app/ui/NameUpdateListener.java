/*
 * Adapts TransferCallback2 events from ApiClient3 to an AvatarUpdateCallback. On completion it
 * fetches with cookies, caches a new ResultData for the source, stores that cache and hands it to
 * the response callback. A transfer request posts with headers and passes the result to the error
 * callback.
 */
package app.ui;

public class NameUpdateListener implements TransferCallback2 {
    public final ApiClient3 manager;
    public final AvatarUpdateCallback callback;

    public NameUpdateListener(ApiClient3 manager, AvatarUpdateCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void completeTransfer(String path, boolean status, ConfigSource source) {
        String type = StringDecryptor.decryptSubtract("",
                (short) (SeedGenerator.seedInt() ^ 0xffffc07a),
                (short) (SeedGenerator.seedInt() ^ 0xffffe750));

        ApiClient3.getWithCookies(this.manager, type, status, (short) 0, source);
        ApiClient3.setCache(this.manager, new ResultData(source, true));
        ApiClient3.storeCache(this.manager, ApiClient3.getCache(this.manager));
        // The cache is read again after storeCache, so the callback receives the value now held by
        // the manager.
        ResultData cached = ApiClient3.getCache(this.manager);
        this.callback.onResponseReceivedUpdateAvatarName(cached);
    }

    @Override
    public void requestTransfer(String url, ConfigSource source, String k, String v) {
        ResultWrapper result = ApiClient3.postWithHeaders(this.manager, url, k, source, v);
        // The result of every post goes to the error callback together with k.
        this.callback.onErrorReceivedUpdateAvatarName(k, result);
    }
}
