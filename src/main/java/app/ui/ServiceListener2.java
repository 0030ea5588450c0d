/*
 * Bridges transfer callbacks to an AccountCallback through RequestHelper2. requestTransfer builds
 * a request for the chosen wallet and hands it to onSelected. completeTransfer sends a flagged
 * request built from a run-time key, the lock flag and the data, then reports the data through
 * onLoaded.
 */
package app.ui;

public class ServiceListener2 implements TransferCallback2 {
    public final AccountCallback listener;
    public final RequestHelper2 service;

    public ServiceListener2(RequestHelper2 requestHelper2, AccountCallback accountCallback) {
        this.service = requestHelper2;
        this.listener = accountCallback;
    }

    @Override
    public void requestTransfer(String tag, ConfigSource data, String whichWallet, String message) {
        this.listener.onSelected(whichWallet, RequestHelper2.requestByUrlB(this.service, tag, whichWallet, data, message));
    }

    @Override
    public void completeTransfer(String whichSetting, boolean lock, ConfigSource data) {
        RequestHelper2.requestWithFlag(this.service, StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ -2318)), lock, (short) 0, data);
        this.listener.onLoaded(data);
    }
}
