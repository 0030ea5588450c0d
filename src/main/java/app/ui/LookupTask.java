/*
 * Runs a lookup in two steps on the background thread. The first request goes out with the
 * callback's user agent. Only when its result is both enabled and validated does a second call
 * follow, with the content type, headers and the same session. Fields set during the work carry
 * the outcome to onPostExecute. There it reports status, unregisters the task and calls either
 * deliver or send on the callback.
 */
package app.ui;

import android.os.AsyncTask;

public class LookupTask extends AsyncTask<Void, Void, ServerConfig9> {
    public final ApiRequestExecutor service;
    public final AbstractRequest callback;
    private ConfigSource lookupResult;
    private String errorMessage;
    private String lookupName;
    private String lookupKey;
    /**
     * Set only by the second step, so it stays false whenever the first result is not enabled and
     * validated.
     */
    private boolean shouldApplyResult;

    public LookupTask(ApiRequestExecutor service, AbstractRequest callback) {
        this.service = service;
        this.callback = callback;
    }
    @Override
    public ServerConfig9 doInBackground(Void... voids) {
        // Clears the shared session before the first request, so this lookup starts without an
        // earlier session.
        RequestBuilder5.setSession(null);
        final SessionHandle session = service.sendRequest(callback.getUserAgent(), callback.getParams());
        // Starts as the user agent and is replaced by the content type once the second step runs,
        // so send reports the key of the last request made.
        lookupKey=callback.getUserAgent();
        ServerConfig9 result = session.getCallback();
        if(result.isEnabled() && result.isValidated()) {
            lookupKey = callback.getContentType();
            ItemModel itemModel = ApiRequestExecutor.callStatic(service, callback.getContentType(), callback.getHeaders(), session);
            result = itemModel.getDescriptor();
            shouldApplyResult = itemModel.isSelected();
            errorMessage = itemModel.getTitle();
            lookupName = itemModel.getSubtitle();
            // The second step may return no descriptor, and then lookupResult is null.
            lookupResult = result != null ? result.getParser() : null;
        } else {
            errorMessage = result.getUrl();
            lookupName = result.getMessage();
            lookupResult = result.getParser();
        }
        return result;
    }

    @Override
    public void onPostExecute(ServerConfig9 result) {
        ServerConnection.reportStatus(result.getUrl());
        AsyncTaskRegistry.unregister(this);

        // deliver runs only when the second step ran, selected its item, and the final result is
        // enabled and validated. Every other outcome goes to send with the stored key, message and
        // name.
        if(shouldApplyResult && result.isEnabled() && result.isValidated()) {
            callback.deliver(result.isCompatible(), lookupResult);
        } else {
            callback.send(lookupKey, errorMessage, lookupName, lookupResult);
        }
    }
}
