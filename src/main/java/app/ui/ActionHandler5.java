/*
 * Carries out both steps of a TransferCallback2 through the static SessionStore helpers and passes
 * each result to an ErrorReporter. requestTransfer asks for a transfer and reports the result
 * under the current fleet. completeTransfer builds a result, stores a derived string in the
 * ConfigSource, and wraps that source in a ConfigLoader2 as the result payload. It then registers
 * that same loader on the client and signals completion.
 */
package app.ui;

public class ActionHandler5 implements TransferCallback2 {
    public final SessionStore client;
    public final ErrorReporter callback;


    public ActionHandler5(SessionStore client, ErrorReporter callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void requestTransfer(String shipId, ConfigSource cacheHandler, String currentFleet, String currentShipId) {
        // The static helper takes the client explicitly, and its argument order differs from this
        // method's: shipId, currentFleet, cacheHandler, currentShipId.
        ResultWrapper result = SessionStore.requestWith(client, shipId, currentFleet, cacheHandler, currentShipId);
        callback.onTransferResult(currentFleet, result);
    }

    @Override
    public void completeTransfer(String shipId, boolean success, ConfigSource cacheHandler) {
        ResultWrapper result = SessionStore.requestWithFlag(client, shipId, success, (short) 0, cacheHandler);
        // A 16-bit key: the next KeySource value XORed with a constant and cast to short. Each
        // code point below is shifted up by this key plus its position.
        short key = (short) (KeySource.nextInt() ^ 0xffffb1d1);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[index] = codec.encode(key + index + codec.decode(codePoint));
            index++;
        }
        cacheHandler.store(new String(codes, 0, index));
        result.setTitle(StringDecryptor.decryptShift("", (short) (KeySource.nextInt() ^ 0xffffc5af)));
        // setPayload must run before the next line, which reads the payload back and casts it to
        // ConfigLoader2.
        result.setPayload(new ConfigLoader2(cacheHandler));
        client.setAttribute(StringDecryptor.decryptOffset("", (short) (MaskSource.nextInt() ^ 0xffffd010)), (ConfigLoader2) result.getPayload());

        // Runs last, after the client holds the new loader.
        callback.onTransferComplete();
    }



}
