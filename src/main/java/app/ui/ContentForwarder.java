package app.ui;

/** Hands the answer of {@link ServiceClient3#refresh} to the screen that asked for it. */
public class ContentForwarder implements TransferCallback2 {
    public final ServiceClient3 client;
    public final ResultListener17 listener;

    public ContentForwarder(ServiceClient3 client, ResultListener17 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void completeTransfer(String operation, boolean success, ConfigSource answer) {
        ResultWrapper result = ServiceClient3.sendRequestWithFlag(client, operation, success, (short) 0, answer);
        DeviceConfig config = new DeviceConfig(answer);
        result.setPayload(config);
        listener.onCompleted(config);
    }

    @Override
    public void requestTransfer(String operation, ConfigSource answer, String message, String detail) {
        ResultWrapper result = ServiceClient3.sendRequest(client, operation, message, answer, detail);
        listener.onMessage(message, result);
    }
}
