/*
 * Handles transfer callbacks for a request cache. On completion, it queries the cache with the
 * deleted flag, stores a new MediaCollection built from the config as the current collection,
 * saves it, and reports it to the listener as success. On a request, it submits an update through
 * the cache and reports the returned result to the listener's onFailure under the model id.
 */
package app.ui;

public class SessionCallback6 implements TransferCallback2 {

    public final RequestCache manager;
    public final RequestCallback9 listener;

    public SessionCallback6(RequestCache requestCache, RequestCallback9 callbackListener) {
        this.manager = requestCache;
        this.listener = callbackListener;
    }

    @Override
    public void completeTransfer(String key, boolean isDeleted, ConfigSource data) {
        RequestCache.queryPrimary(manager, StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffa74f)), isDeleted, (short) 0, data);
        RequestCache.setCurrentCollection(manager, new MediaCollection(data));
        RequestCache requestCache = manager;
        // The collection is read back from the cache after it is set, so the saved and reported
        // object is the one the cache holds.
        RequestCache.saveCollection(requestCache, RequestCache.getCurrentCollection(requestCache));
        listener.onSuccess(RequestCache.getCurrentCollection(manager));
    }

    @Override
    public void requestTransfer(String key, ConfigSource data, String modelId, String state) {
        ResultWrapper result =
                RequestCache.submitUpdate(
                        manager,
                        key,
                        modelId,
                        data, state);
        listener.onFailure(modelId, result);
    }

}
