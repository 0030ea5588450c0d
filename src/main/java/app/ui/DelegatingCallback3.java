/*
 * Bridges TransferCallback2 events to a ResultListener29 through a RequestService.
 * completeTransfer reports the outcome to the client and then calls listener.onError.
 * requestTransfer sends the request with its token through the client and passes the returned
 * wrapper to listener.onSuccess.
 */
package app.ui;

public class DelegatingCallback3 implements TransferCallback2 {

    public final RequestService client;

    /**
     * ResultListener提供方
     */
    public final ResultListener29 listener;

    public DelegatingCallback3(RequestService client, ResultListener29 listener) {
        this.client = client;
        this.listener = listener;
    }

    /**
     * @param success 是否成功
     * @param aResult 请求结果
     */
    @Override
    public void completeTransfer(String accountId, boolean success, ConfigSource aResult) {
        String messageService = StringDecoder.restoreString("", (short) (RandomSource.nextInt() ^ 0xffffd6b1));

        // The success flag is passed to the client only; listener.onError below is called whatever
        // its value.
        RequestService.sendFlaggedX(client, messageService, success, (short) 0, aResult);

        listener.onError(new PaymentRecord2(aResult));
    }

    /**
     *
     * @param aResult 请求结果
     */
    @Override
    public void requestTransfer(String accountId, ConfigSource aResult, String messageService, String messageToken) {
        // The client's ResultWrapper is what the listener receives, together with the same
        // messageService.
        ResultWrapper result = RequestService.sendWithTokenD(client, accountId, messageService, aResult, messageToken);

        //回调
        listener.onSuccess(messageService, result);
    }
}
