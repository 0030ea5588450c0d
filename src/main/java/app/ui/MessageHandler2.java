/*
 * Receives transfer callbacks and routes the results to a SessionListener. completeTransfer
 * records the outcome on the session and builds account info and a detail from the payload. When
 * the factory is flagged, it stores the new account in the session. Otherwise it keeps the stored
 * one and copies only the new branch onto it. requestTransfer forwards an update through the
 * session and reports the result as an event on the given port.
 */
package app.ui;

public class MessageHandler2 implements TransferCallback2 {

    public final Session session;

    public final AccountInfo4 factory;

    public final SessionListener router;

    public MessageHandler2(Session session, AccountInfo4 factory, SessionListener router) {
        this.session = session;
        this.factory = factory;
        this.router = router;
    }

    @Override
    public void completeTransfer(String transactionId, boolean approved, ConfigSource payload) {
        Session.applyIgnore(session, StringDecryptor.decryptOrAnd("", (short)(SeedGenerator.seedInt() ^ 0xFFFFDA06), (short)(SeedGenerator.seedInt() ^ 0xFFFFFB92)), approved, (short)0, payload);
        AccountInfo4 senddash = new AccountInfo4(payload);
        ParsedResponse detail = new ParsedResponse(payload.getObject(StringDecryptor.decryptMix("", (short)(SeedGenerator.seedInt() ^ 0xFFFFE368))));
        session.storeDetail(detail);

        if (factory.isFlagged()) {
            session.storeFx(senddash);
            router.onOpened(senddash);
        } else {
            AccountInfo4 dash2 = session.fetchFx();
            dash2.setBranch(senddash.getBranch());
            router.onOpened(dash2);
        }
    }

    @Override
    public void requestTransfer(String eventType, ConfigSource payload, String port, String code) {
        ResultWrapper result = Session.invokeUpdate(session, eventType, port, payload, code);
        router.onEvent(port, result);
    }

}
