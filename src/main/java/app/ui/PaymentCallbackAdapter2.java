/*
 * Adapts transfer callbacks to RequestBuilder calls. completeTransfer sends a flagged request and
 * then calls the listener's onCancel, while requestTransfer sends a plain request and reports the
 * target with its result to the listener.
 */
package app.ui;

public class PaymentCallbackAdapter2 implements TransferCallback2 {

    public final RequestBuilder requestBuilder;
    public final StatusListener listener;

    public PaymentCallbackAdapter2(RequestBuilder requestBuilder, StatusListener listener) {
        this.requestBuilder = requestBuilder;
        this.listener = listener;
    }

    @Override
    public void completeTransfer(String key, boolean flag, ConfigSource mr) {
        RequestBuilder.sendFlagged6(requestBuilder, StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x253f)), flag, (short) 0, mr);
        listener.onCancel();
    }

    @Override
    public void requestTransfer(String action, ConfigSource mr, String target, String payload) {
        // The send returns its result before onRegister runs, so the listener receives it
        // directly.
        ResultWrapper result = RequestBuilder.sendPlain7(requestBuilder, action, target, mr, payload);
        listener.onRegister(target, result);
    }
}
