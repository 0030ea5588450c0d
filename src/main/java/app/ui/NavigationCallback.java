package app.ui;

/** Passes the answer of the card list call to its listener. */
public class NavigationCallback implements TransferCallback2 {
    public final ServiceClient2 client;
    public final ResultCallback19 listener;

    public NavigationCallback(ServiceClient2 client, ResultCallback19 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void completeTransfer(String name, boolean success, ConfigSource source) {
        ServiceClient2.obtainResponse(client, name, success, (short) 0, source);
        listener.onComplete();
    }

    @Override
    public void requestTransfer(String name, ConfigSource source, String message, String detail) {
        listener.onFailure(message, ServiceClient2.obtainNotice(client, name, message, source, detail));
    }
}
