/*
 * Adapts TransferCallback2 events onto the repository and a LookupCallback. completeTransfer
 * submits a flagged request with a zero short argument, then tells the listener it closed.
 * requestTransfer submits a request and passes str2 and the submit result to setHostReachable.
 */
package app.ui;

public class CallbackBridge2 implements TransferCallback2 {
    public final LookupCallback listener;
    public final ConfigStore6 repository;

    public CallbackBridge2(ConfigStore6 configStore6, LookupCallback lookupCallback) {
        this.repository = configStore6;
        this.listener = lookupCallback;
    }

    @Override
    public void completeTransfer(String str, boolean z, ConfigSource configurationSource) {
        ConfigStore6.submitRequestFlagged(this.repository, str, z, (short) 0, configurationSource);
        this.listener.onClosed();
    }

    @Override
    public void requestTransfer(String str, ConfigSource configurationSource, String str2, String str3) {
        this.listener.setHostReachable(str2, ConfigStore6.submitRequest(this.repository, str, str2, configurationSource, str3));
    }
}
