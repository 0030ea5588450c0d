/*
 * Connects transfer callbacks to a RequestBuilder and reports to a ConsentFlowListener. On
 * completion it sends a flagged request for the source and wraps the source in a ContactData
 * session. It then takes a FeedItem from the builder's attributes, attaches the session, stores it
 * and signals success. A transfer request is sent plain, and its result goes to the listener with
 * the first type parameter.
 */
package app.ui;

public class ConsentCallbackImpl implements TransferCallback2 {

    public final RequestBuilder instance;
    public final ConsentFlowListener listener;

    public ConsentCallbackImpl(RequestBuilder instance, ConsentFlowListener listener) {
        this.instance = instance;
        this.listener = listener;
    }

    @Override
    public void completeTransfer(String opType, boolean flagged, ConfigSource source) {
        short shift = (short) (SeedGenerator2.nextInt() ^ 0x775e);
        // Rebuild the string from its encoded code points
        int[] decoded = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            decoded[count] = mapper.fromOrdinal(mapper.toOrdinal(codePoint) - (shift + count));
            count++;
        }
        RequestBuilder.sendFlagged1(instance, new String(decoded, 0, count), flagged, (short) 0, source);
        // The session is set first because the handler is given it below through getSession.
        RequestBuilder.setSession(instance, new ContactData(source));
        RequestBuilder.setHandler(instance, (FeedItem) instance.attributes.get(StringDecryptor.decryptSubOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x3d95))));
        RequestBuilder.getHandler(instance).setPlayer(RequestBuilder.getSession(instance));
        RequestBuilder.storeHandler(instance, RequestBuilder.getHandler(instance));
        listener.onSuccess();
    }

    @Override
    public void requestTransfer(String opId, ConfigSource req, String opTypeParam1, String opTypeParam2) {
   // The builder's result goes to the listener unchanged; nothing here checks it.
   ResultWrapper result = RequestBuilder.sendPlain1(instance, opId,opTypeParam1, req, opTypeParam2);
            listener.onDataReceived(opTypeParam1, result);

    }

}
