/*
 * On completion, it tells SessionManager7.onTransferComplete about the transfer, passing a label
 * computed at runtime, and then reports the payload's error code to the listener. On a transfer
 * request, it builds a result with SessionManager7.createTransferResult and passes it to the
 * listener under the request's tag.
 */
package app.ui;

/**
 * Forwards transfer callbacks to the session manager and the event listener.
 */
public class ResponseHandler7 implements TransferCallback2 {

    public final SessionManager7 client;

    public final EventListener4 listener;

    public ResponseHandler7(SessionManager7 client, EventListener4 listener) {
        super();
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void completeTransfer(String requestName, boolean success, ConfigSource payload) {
        // The error code is read from the payload under a key computed at runtime. It is read
        // first, but the listener gets it only after the session manager has been notified.
        String errorCode = payload.getValue(StringDecryptor.decryptSingle("", (short) (MaskSource.next() ^ 0x4243)));
        SessionManager7 manager = client;
        // Builds the label sent to the session manager: each code value is shifted up by twice the
        // seed plus its index in the string.
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x69cd);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int current = cursor.next();
            CharCodec codec = CharCodec.of(current);
            chars[length] = codec.fromValue(seed + seed + length + codec.toValue(current));
            length++;
        }
        // The incoming requestName is not passed on. The computed label and a zero short are
        // passed in its place, together with the success flag and the payload.
        SessionManager7.onTransferComplete(manager, new String(chars, 0, length), success, (short) 0, payload);

        listener.onErrorCode(errorCode);
    }

    @Override
    public void requestTransfer(String requestName, ConfigSource payload, String tag, String extra) {
        // The result combines the client with the request name, tag, payload and extra. The
        // listener receives it keyed by tag, not by requestName.
        ResultWrapper result = SessionManager7.createTransferResult(client, requestName, tag, payload, extra);

        listener.onEventReceived(tag, result);
    }
}
