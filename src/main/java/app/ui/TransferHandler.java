/*
 * Performs two transfer steps through ApiClient3 helpers and reports each to a
 * ServerEventListener. completeTransfer calls getWithCache under a key built at runtime, then
 * reports a boolean read from the bundle. requestTransfer calls putWithSession and passes the data
 * and response to the listener.
 */
package app.ui;

public class TransferHandler implements TransferCallback2 {
    public final ApiClient3 store;
    public final ServerEventListener logger;

    public TransferHandler(ApiClient3 store, ServerEventListener logger) {
        this.store = store;
        this.logger = logger;
    }

    @Override
    public void completeTransfer(String token,
                                 boolean flag,
                                 ConfigSource tokenBundle) {
        // decode the cache key
        short keyShift = (short) (CipherMask.value() ^ 0xffff956d);
        short keyOffset = (short) (CipherMask.value() ^ 0xffffbf64);
        int[] keyChars = new int["".length()];
        CodePointIterator keyIterator = new CodePointIterator("");
        int keyLength = 0;
        while (keyIterator.hasNext()) {
            int codePoint = keyIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each code point is raised by keyShift plus its position and lowered by keyOffset.
            keyChars[keyLength] = codec.fromValue(keyShift + keyLength + codec.toValue(codePoint) - keyOffset);
            keyLength++;
        }
        ApiClient3.getWithCache(store, new String(keyChars, 0, keyLength), flag, (short) 0, tokenBundle);
        // Reads a boolean from the bundle under a runtime-built key, passing false as the second
        // argument, and reports it through onConnectionChanged after the cached request call
        // returns.
        logger.onConnectionChanged(tokenBundle.getBoolean(
                StringDecryptor.decryptMix("", (short) (CipherSeed.value() ^ 0x7fa8)), false));
    }

    @Override
    public void requestTransfer(
            String apiUrl,
            ConfigSource tokenBundle,
            String data,
            String json) {
        // The listener receives the original data string, not apiUrl or json, together with the
        // response.
        ResultWrapper response = ApiClient3.putWithSession(store, apiUrl, data, tokenBundle, json);
        logger.onResponse(data, response);
    }
}
