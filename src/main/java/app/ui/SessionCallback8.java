/*
 * Bridges transfer requests to RequestService and reports each outcome to a LoadCallback3.
 */
package app.ui;

public class SessionCallback8 implements TransferCallback2 {
    public final LoadCallback3 sessionController;
    public final RequestService accountService;

    public SessionCallback8(RequestService accountService, LoadCallback3 sessionController) {
        this.accountService = accountService;
        this.sessionController = sessionController;
    }

    @Override
    public void completeTransfer(String receiverId, boolean isFailover, ConfigSource callback) {
        // receiverId is not used. A runtime-computed value is sent instead, and onEmpty is called
        // right after the send call returns.
        String decoded = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x21c2));
        RequestService.sendFlaggedW(accountService, decoded, isFailover, (short) 0, callback);
        sessionController.onEmpty();
    }

    @Override
    public void requestTransfer(String receiverId, ConfigSource callback, String idempotencyKey, String amount) {
        // Sends with the idempotency key and amount, then hands the same key and the returned
        // response to onData.
        ResultWrapper genericResponse = RequestService.sendWithTokenG(accountService, receiverId, idempotencyKey, callback, amount);
        sessionController.onData(idempotencyKey, genericResponse);
    }
}
