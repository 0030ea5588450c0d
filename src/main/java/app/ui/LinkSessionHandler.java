/*
 * Routes TransferCallback2 calls through a BaseHandler client and reports to a ResponseCallback10
 * listener.
 */
package app.ui;

public class LinkSessionHandler implements TransferCallback2 {
    public final BaseHandler client;
    public final ResponseCallback10 listener;

    public LinkSessionHandler(BaseHandler client, ResponseCallback10 listener) {
        this.client=client;
        this.listener=listener;
    }

    @Override
    public void completeTransfer(String  linkId, boolean linkvalidStatus, ConfigSource diffKeys){
        // The same key serves as the response key and as the value linkId is compared against.
        String responseKey = StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffff9b7f), (short) (RandomSource.nextInt() ^ 0xffff8a6b));
        ResultWrapper result = this.client.buildResponse(responseKey, linkvalidStatus, (short) 0, diffKeys);
        // A ContactProfile is attached only when linkId equals that key; otherwise the payload is
        // null.
        result.setPayload(linkId.equals(responseKey) ? new ContactProfile(diffKeys):null);
        // The result's title always goes to onFailure, whichever payload was set.
        this.listener.onFailure(result.getTitle());
    }

    @Override
    public void requestTransfer(String macType, ConfigSource  diffKeys, String  contactPingItId, String  partyDiffKeys) {
        ResultWrapper result = this.client.createNotice(macType, contactPingItId, diffKeys, partyDiffKeys);
        // The created notice is reported through onSuccess together with the contact id.
        this.listener.onSuccess(contactPingItId, result);
    }
}
