/*
 * Bridges a transfer callback to a RequestService and a ResultListener29. Completion sends a
 * flagged request to a decoded path and then reports a PaymentRecord2 built from the source
 * through onError. Each requested transfer is sent with a token, and its result goes to onSuccess
 * under the given tag.
 */
package app.ui;

public class ContactRequestSender implements TransferCallback2 {
    public final RequestService client;
    public final ResultListener29 responder;

    public ContactRequestSender(RequestService client, ResultListener29 responder) {
        this.client = client;
        this.responder = responder;
    }

    @Override
    public void completeTransfer(String reference, boolean success, ConfigSource source) {
        String path = StringDecryptor.decryptShift("",
                (short) (SeedGenerator.seedInt() ^ 0xffffe8a0));
        RequestService.sendFlaggedJ(this.client, path, success, (short) 0, source);
        this.responder.onError(new PaymentRecord2(source));
    }

    @Override
    public void requestTransfer(String target, ConfigSource source, String tag, String payload) {
        ResultListener29 listener = this.responder;
        ResultWrapper result = RequestService.sendWithTokenJ(this.client, target, tag, source, payload);
        listener.onSuccess(tag, result);
    }
}
