/*
 * Forwards TransferCallback2 events to a SessionStore2 and then to a ResponseCallback2. A
 * completed transfer first reports its flag and config to the store, then passes the config,
 * wrapped in a ConfigLoader2, to the listener's onHeaders. A requested transfer has the store
 * build a ResultWrapper from the url, type, config and callback, and hands that result to the
 * listener's onError.
 */
package app.ui;

public class MessageBridge implements TransferCallback2 {
    public final ResponseCallback2 listener;
    public final SessionStore2 transport;

    public MessageBridge(SessionStore2 store, ResponseCallback2 callback) {
        this.transport = store;
        this.listener = callback;
    }

    @Override // app.ui.TransferCallback2
    public void completeTransfer(String str, boolean flag, ConfigSource config) {
        // The incoming str argument is not forwarded; the store receives a decoded label, the
        // flag, a zero short and the config.
        SessionStore2.notifyResult(this.transport, StringDecoder.decodeWithIndex("", (short) (MaskProvider.value() ^ 0xffffd4bf)), flag, (short) 0, config);
        this.listener.onHeaders(new ConfigLoader2(config));
    }

    @Override // app.ui.TransferCallback2
    public void requestTransfer(String url, ConfigSource config, String type, String callback) {
        // The same type string given to the store is passed on to onError, together with the
        // result the store builds.
        ResultWrapper result = SessionStore2.createResult(this.transport, url, type, config, callback);
        this.listener.onError(type, result);
    }
}
