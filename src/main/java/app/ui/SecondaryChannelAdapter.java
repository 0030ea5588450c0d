/*
 * Relays transfer callbacks to a RequestManager2 client and reports the results to a
 * VerificationCallback.
 */
package app.ui;

public class SecondaryChannelAdapter implements TransferCallback2 {
    public final VerificationCallback callback;
    public final RequestManager2 client;

    public SecondaryChannelAdapter(RequestManager2 requestManager2, VerificationCallback verificationCallback) {
        this.client = requestManager2;
        this.callback = verificationCallback;
    }

    @Override
    public void completeTransfer(String str, boolean z, ConfigSource configSource) {
        // Sends a flagged request with a run-time built name, the flag, a zero short and the
        // config, then passes the result to onVerificationResult.
        this.callback.onVerificationResult(RequestManager2.sendFlaggedRequestSafe(this.client, StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ -26370), (short) (SeedGenerator.seedInt() ^ -24325)), z, (short) 0, configSource));
    }

    @Override
    public void requestTransfer(String str, ConfigSource configSource, String str2, String str3) {
        // The string request's result is reported through onFailure together with str2.
        ResultWrapper dispatchStringRequest = RequestManager2.dispatchStringRequest(this.client, str, str2, configSource, str3);
        this.callback.onFailure(str2, dispatchStringRequest);
    }
}
