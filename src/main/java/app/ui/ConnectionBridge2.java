/*
 * Connects transfer callbacks to a session and a listener. On completion it records the open
 * outcome on the session, stores account details built from the payload and a parsed response
 * built from one object inside it, then notifies the listener. On a transfer request it refreshes
 * the session and forwards the result to the listener.
 */
package app.ui;

public class ConnectionBridge2 implements TransferCallback2 {
    public final Session connection;
    public final SessionListener handler;

    public ConnectionBridge2(Session connection, SessionListener handler) {
        this.connection = connection;
        this.handler = handler;
    }

    @Override
    public void completeTransfer(String requestOptions, boolean success, ConfigSource payload) {
        // The open outcome is applied before any details are built, so the session sees the
        // success flag first; a null payload fails no later than the getObject call.
        Session.applyOpen(this.connection, StringDecryptor.decryptSimple("", (short) (SeedGenerator2.nextInt() ^ 0x29f7)), success, (short) 0, payload);
        AccountInfo4 fxDetails = new AccountInfo4(payload);
        this.connection.storeFx(fxDetails);
        ParsedResponse parsed = new ParsedResponse(payload.getObject(StringDecryptor.decryptCompact("", (short) (SeedSource.nextInt() ^ 0x3d62))));
        this.connection.storeDetail(parsed);
        // The listener is notified only after both the account details and the parsed response are
        // stored on the session.
        this.handler.onOpened(fxDetails);
    }

    @Override
    public void requestTransfer(String requestOptions, ConfigSource payload, String requestBody, String eventType) {
        ResultWrapper resultWrapper = Session.invokeRefresh(this.connection, requestOptions, requestBody, payload, eventType);
        this.handler.onEvent(requestBody, resultWrapper);
    }
}
