/*
 * Adapts TransferCallback2 to a SearchRequester and a DialogCallback: a transfer request runs
 * SearchRequester.requestWithAlt and hands its result to the listener under the same id, while
 * completeTransfer ignores its arguments and only cancels the listener.
 */
package app.ui;

public class ClientCallbacks implements TransferCallback2 {

    public final SearchRequester client;
    public final DialogCallback listener;

    public ClientCallbacks(SearchRequester client, DialogCallback listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void completeTransfer(String actionId, boolean result, ConfigSource params) {
        listener.onCancel();
    }

    @Override
    public void requestTransfer(String dialogTag, ConfigSource params, String id, String actionId) {
    
        ResultWrapper result = SearchRequester.requestWithAlt(this.client, dialogTag, id, params, actionId);
    	listener.onResult(id, result);
    }
    

}
