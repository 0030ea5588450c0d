package app.ui;

// Hands the answer to a submitted form back to the screen's connection listener.
public class ListenerAdapter3 implements TransferCallback2 {
    public final AccountSetupPresenter client;
    public final ConnectionListener listener;

    public ListenerAdapter3(AccountSetupPresenter client, ConnectionListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void completeTransfer(String operation, boolean success, ConfigSource config) {
        listener.onConnected(AccountSetupPresenter.routeWrapFlaggedResult(client, operation, success, (short) 0, config));
    }

    @Override
    public void requestTransfer(String operation, ConfigSource config, String message, String detail) {
        listener.onMessage(message, AccountSetupPresenter.routeWrapResult(client, operation, message, config, detail));
    }
}
