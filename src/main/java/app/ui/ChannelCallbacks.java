/*
 * Bridges transfer callbacks to the invoice listener. A completed transfer ends the session
 * request and forwards a PaymentSession built from a child of the result. A requested transfer
 * builds a ResultWrapper and reports it through onCreateInvoiceFailed.
 */
package app.ui;

public class ChannelCallbacks implements TransferCallback2 {

    public final ConfigManager session;
    public final InvoiceSettingsListener router;

    public ChannelCallbacks(ConfigManager session, InvoiceSettingsListener router) {
        this.session = session;
        this.router = router;
    }

    @Override
    public void completeTransfer(String transferId, boolean success, ConfigSource result) {

        // The request is ended before the result is read, with the success flag and a zero short
        // passed along.
        ConfigManager.endRequest(session, StringDecoder.decryptShift("", (short) (KeyProvider.nextInt() ^ 0xffffb282)), success, (short) 0, result);

        PaymentSession settings = new PaymentSession(result.getChild((StringDecoder.decryptAndOr("", (short) (KeyProvider2.nextRandomInt() ^ 0x4e5)))));

        router.onPaymentResult(settings);
    }

    @Override
    public void requestTransfer(String transferId, ConfigSource request, String localPathId, String localPath) {

        ResultWrapper resultWrapper;
        resultWrapper = ConfigManager.buildResult(session, transferId, localPathId, request, localPath);
        router.onCreateInvoiceFailed(localPathId, resultWrapper);

    }
}
