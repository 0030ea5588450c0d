/*
 * Passes the outcome of a transfer on to a result listener, after handing it to the `ItemStore`.
 * On completion it calls `ItemStore.resolveFlag` with the connection, a built text, the response
 * code, a zero short and the header source. It then reports success with a `PaymentState` wrapping
 * that header source. On failure it asks `ItemStore.resolveAlt` for a `ResultWrapper` and reports
 * the reason with it.
 */
package app.ui;

public class MessageSender implements TransferCallback2 {

    public final ItemStore connection;
    public final ResultListener18 listener;

    public MessageSender(ItemStore connection, ResultListener18 listener) {
        this.connection = connection;
        this.listener = listener;
    }

    @Override
    public void completeTransfer(String responseMsg, boolean responseCode, ConfigSource jwsHeaderValue) {
        short key = (short) (OffsetSource.value() ^ 0x1e59);
        short shift = (short) (OffsetSource.value() ^ 0x2f47);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[length] = codec.fromCode(codec.toCode(ch) - (key + length) - shift);
            length++;
        }
        // `resolveFlag` runs before the listener is told, so whatever it does with the connection
        // happens before `onSuccess`.
        ItemStore.resolveFlag(
                connection,
                new String(codes, 0, length),
                responseCode,
                (short) 0,
                jwsHeaderValue
        );
        listener.onSuccess(new PaymentState(jwsHeaderValue));
    }

    @Override
    public void requestTransfer(String responseMsg, ConfigSource jwsHeaderValue, String reason, String responseCode) {
        // The same reason string goes into `resolveAlt` and, unchanged, to `onFailure` with the
        // wrapper built from it.
        ResultWrapper jsonData = ItemStore.resolveAlt(connection, responseMsg, reason, jwsHeaderValue, responseCode);
        listener.onFailure(reason, jsonData);
    }
}
