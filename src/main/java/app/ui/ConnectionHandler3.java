package app.ui;

public class ConnectionHandler3 implements TransferCallback2 {
    public final RequestBuilder client;
    public final ResultCallback40 listener;

    public ConnectionHandler3(RequestBuilder client, ResultCallback40 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void completeTransfer(String operation, boolean success, ConfigSource source) {
        RequestBuilder.sendFlagged4(this.client, operation, success, (short) 0, source);
        this.listener.onConfigured(new AppConfig(source));
    }

    @Override
    public void requestTransfer(String operation, ConfigSource source, String message, String detail) {
        this.listener.onError(message, RequestBuilder.sendPlain4(this.client, operation, message, source, detail));
    }
}
