/*
 * Adapts TransferCallback2 events into RequestManager submissions and reports each outcome to a
 * ResponseCallback11. Completing a transfer submits a request under a runtime-built name and then
 * calls onCancel. Requesting a transfer submits it with a token and passes the returned wrapper to
 * onFailure.
 */
package app.ui;

/**
 * An adapter between {@link TransferCallback2} and {@link ResponseCallback11}.
 */
public class SessionCallbackAdapter implements TransferCallback2 {

    public final RequestManager channel;
    public final ResponseCallback11 callback;

    public SessionCallbackAdapter(RequestManager channel, ResponseCallback11 callback) {
        this.channel = channel;
        this.callback = callback;
    }

    @Override
    public void completeTransfer(String requestId, boolean pending, ConfigSource configSource) {
        RequestManager manager = channel;
        // Decode the obfuscated request name
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffcd02);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[length] = codec.fromIndex(key + length + codec.toIndex(codePoint));
            length++;
        }
        // The request name depends on the value SeedGenerator returns. After the submission,
        // onCancel is called regardless of the pending flag.
        RequestManager.submitWithFlag(manager, new String(codes, 0, length), pending, (short)0, configSource);
        callback.onCancel();
    }

    @Override
    public void requestTransfer(String uri, ConfigSource configSource, String challengeModel, String auth) {
        ResultWrapper callback = RequestManager.submitWithToken(channel, uri, challengeModel, configSource, auth);
        // The local variable shadows the field, so this.callback is needed to reach the
        // ResponseCallback11.
        this.callback.onFailure(challengeModel, callback);
    }
}
