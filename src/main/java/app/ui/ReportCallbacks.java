/*
 * Forwards TransferCallback2 events to a Navigator2 host and a PaymentCallback3 listener. On
 * completion it posts a pairing through Navigator2 and then reports a ServerSettings built from
 * the source accounts. A transfer request posts an update and passes its result, with the amount,
 * to onFailure.
 */
package app.ui;

public class ReportCallbacks implements TransferCallback2 {
    public final Navigator2 reportHost;
    public final PaymentCallback3 listener;

    public ReportCallbacks(Navigator2 reportActivity, PaymentCallback3 paymentListener) {
        this.reportHost = reportActivity;
        this.listener = paymentListener;
    }

    @Override
    public void completeTransfer(String recordId, boolean sent, ConfigSource sourceAccounts) {
        Navigator2.postPairing(this.reportHost, StringDecryptor.decryptXor("\\9897", (short) (RandomSource2.nextRandomInt() ^ 0xb4e)), sent, (short) 0, sourceAccounts);
        this.listener.onResult(new ServerSettings(sourceAccounts));
    }

    @Override
    public void requestTransfer(String requestId, ConfigSource sourceAccounts, String amount, String date) {
        // postUpdate runs first because its return value is the second argument to onFailure.
        this.listener.onFailure(amount, Navigator2.postUpdate(this.reportHost, requestId, amount, sourceAccounts, date));
    }
}
