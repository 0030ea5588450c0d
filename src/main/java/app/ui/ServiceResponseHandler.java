package app.ui;

// Hands the answer of the profile look-up to the screen's listener; an answer without a result is an error.
public class ServiceResponseHandler implements TransferCallback2 {
    public final AccountStore accountStore;
    public final LoadListener listener;

    public ServiceResponseHandler(AccountStore accountStore, LoadListener listener) {
        this.accountStore = accountStore;
        this.listener = listener;
    }

    @Override
    public void requestTransfer(String name, ConfigSource data, String id, String extra) {
        ResultWrapper result = AccountStore.pushRequest(accountStore, name, id, data, extra);
        listener.onLoaded(id, result);
    }

    @Override
    public void completeTransfer(String id, boolean success, ConfigSource data) {
        AccountStore.sendRequest(accountStore, id, success, (short) 0, data);
        listener.onError();
    }
}
