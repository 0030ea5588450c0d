/*
 * Adapts TransferCallback2 onto an ApiClient5 and a DataCallback: a transfer request goes through
 * ApiClient5.forwardRequest and its response reaches onDataLoaded under the same tag, while
 * completion forwards the success flag to the client and then passes message.toString() to
 * onDataFailed.
 */
package app.ui;

public class ClientRequestListener implements TransferCallback2 {

    public final ApiClient5 client;
    public final DataCallback listener;

    public ClientRequestListener(ApiClient5 client, DataCallback listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void requestTransfer(String id, ConfigSource message, String tag, String category) {
        ResultWrapper response = ApiClient5.forwardRequest(client, id, tag, message, category);
        listener.onDataLoaded(tag, response);
    }

    @Override
    public void completeTransfer(String id, boolean success, ConfigSource message) {
        ApiClient5.forwardResult(client, StringDecryptor.decryptMask("", (short) (Injector6.nextInt() ^ 0xffffc613), (short) (Injector6.nextInt() ^ 0xffffc6a4)), success, (short) 0, message);
        listener.onDataFailed(message.toString());
    }
}
