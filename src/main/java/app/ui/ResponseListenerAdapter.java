/*
 * Adapts TransferCallback2 onto a RequestService and a ResultListener7: a request goes through
 * RequestService.sendWithToken and its response reaches onResult with the same tag, while
 * completion sends the success flag through sendFlagged and then reports the message wrapped in an
 * AccountData via onFailure.
 */
package app.ui;

public class ResponseListenerAdapter implements TransferCallback2 {

    public final RequestService client;
    public final ResultListener7 listener;

    public ResponseListenerAdapter(RequestService client, ResultListener7 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void requestTransfer(String id, ConfigSource message, String tag, String category) {
        ResultWrapper response = RequestService.sendWithToken(client, id, tag, message, category);
        listener.onResult(tag, response);
    }

    @Override
    public void completeTransfer(String id, boolean success, ConfigSource message) {
        RequestService.sendFlagged(client, StringDecryptor.decryptShiftSub("", (short) (SeedGenerator3.nextInt() ^ 0x704f)), success, (short) 0, message);
        listener.onFailure(new AccountData(message));
    }
}
