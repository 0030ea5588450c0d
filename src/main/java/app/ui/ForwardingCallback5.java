/*
 * Adapter that forwards request and result callbacks to a MessageHandler.
 */
package app.ui;

public class ForwardingCallback5  extends BaseRequest6 {

    public final MessageHandler delegate;
    public  ForwardingCallback5(MessageHandler callback)
    {
        super();
        delegate = callback;
    }
            @Override
    public void sendRequest(String source, String value, String type, ConfigSource payload) {
        // Arguments are passed in a new order, with payload moved to second place.
        delegate.requestTransfer(source, payload,value,type);
    }

    @Override
        public void handleResult(boolean status, ConfigSource row) {
        // Result fields are ignored; only the store is ensured before the message is dispatched.
        SettingsStore4.getInstance().ensureStoreAtFilesDir();
        MessageHandler.dispatchMessage(delegate);
    }
}
