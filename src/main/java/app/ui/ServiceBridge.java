/*
 * Translates transfer callbacks into presenter calls and forwards the outcome to a
 * ResultListener16. A completed transfer records a result on the presenter, wraps the error info
 * in a TopupConfig as the presenter's secondary state, saves that state and passes it to the
 * listener's onFailure. A transfer request asks the presenter to start sign-in and passes the
 * country and the returned result to onDataReceived.
 */
package app.ui;

/**
 * Overrides methods in {@link TransferCallback2} interface to redirect to corresponding
 * methods in the {@link AccountSetupPresenter} class.
 */
public  class ServiceBridge implements TransferCallback2 {
    public final AccountSetupPresenter client;
    public final ResultListener16 listener;

    public ServiceBridge(AccountSetupPresenter client, ResultListener16 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void completeTransfer(String transactionId, boolean success, ConfigSource errorInfo) {
        AccountSetupPresenter.startTransfer(client, StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x37bb)), success,
                (short) 0, errorInfo);
        AccountSetupPresenter.setSecondaryState(client, new TopupConfig(errorInfo));
        AccountSetupPresenter.saveSecondaryFor(client, AccountSetupPresenter.getSecondaryState(client));
        listener.onFailure(AccountSetupPresenter.getSecondaryState(client));
    }

    @Override
    public void requestTransfer(String transactionId, ConfigSource data, String country, String amount) {
        ResultWrapper currency = AccountSetupPresenter.startSignIn(client, transactionId, country, data, amount);
        listener.onDataReceived(country, currency);
    }
}
