/*
 * Turns the two transfer callbacks into the outcome listener. A transfer request starts a reset on
 * the presenter and reports that result to onFailure under the given scope. A completed transfer
 * starts an unlink and reports success with ServerSettings built from the same config.
 */
package app.ui;

public class MessageListener implements TransferCallback2 {
    public final AccountSetupPresenter client;
    public final ResultCallbacks3 onSetupProcessFinishedListener;

    public MessageListener(AccountSetupPresenter client, ResultCallbacks3 callback) {
        this.client = client;
        this.onSetupProcessFinishedListener = callback;
    }

    @Override
    public void requestTransfer(String from, ConfigSource config, String scope, String status) {
        ResultWrapper result = AccountSetupPresenter.startReset(this.client, from, scope, config, status);
        this.onSetupProcessFinishedListener.onFailure(scope, result);
    }

    @Override
    public void completeTransfer(String from, boolean isRecovery, ConfigSource config) {
        // startUnlink runs before onSuccess, so the listener hears of success only after the
        // unlink call has returned.
        AccountSetupPresenter.startUnlink(this.client, StringDecryptor.decryptMasked("", (short)(SecondarySeed.value() ^ 0x430f)), isRecovery, (short)0, config);
        ServerSettings settings = new ServerSettings(config);
        this.onSetupProcessFinishedListener.onSuccess(settings);
    }
}
