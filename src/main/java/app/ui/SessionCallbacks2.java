/*
 * Transfer callback that hands both outcomes to RequestBuilder11 static helpers and then tells the
 * listener.
 */
package app.ui;

public class SessionCallbacks2 implements TransferCallback2 {

    public final RequestBuilder11 client;
    public final Listener6 store;

    public SessionCallbacks2(RequestBuilder11 client, Listener6 store) {
        this.client = client;
        this.store = store;
    }

    @Override
    public void completeTransfer(String url, boolean response, ConfigSource config) {
        // Order matters: the send runs with a zero short argument, then the session singleton
        // takes the config with a null first argument, and only then is the listener cancelled.
        RequestBuilder11.sendRetryCopy(client, url, response, (short) 0, config);
        AppSession2.getInstance().setWithConfig(null, config);
        store.onCancel();
    }

    @Override
    public void requestTransfer(String url, ConfigSource config, String apiResponse, String responseBody) {
        // The wrapped result of the forward call reaches the listener together with the same url.
        ResultWrapper resultWrapper = RequestBuilder11.forwardRequestCopy(client, url, apiResponse, config, responseBody);
        store.onEvent(url, resultWrapper);

    }
}
