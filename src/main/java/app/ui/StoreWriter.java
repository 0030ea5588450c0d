/*
 * Implements TransferCallback2 by routing finished transfers through a RequestService and handing
 * the outcome to a ReplyCallback. Both collaborators are fixed when the object is built.
 */
package app.ui;

public class StoreWriter implements TransferCallback2 {

    public final RequestService store;
    public final ReplyCallback listener;

    public StoreWriter(RequestService store, ReplyCallback listener) {
        this.store = store;
        this.listener = listener;
    }

    @Override
    public void completeTransfer(String endpoint, boolean flag, ConfigSource config) {
        short key = (short) (RandomSource.nextInt() ^ 0xffffbf98);
        short shift = (short) (RandomSource.nextInt() ^ 0xffff9aae);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            // The endpoint name is built from a key and a shift, each derived from RandomSource,
            // and the running position; the endpoint passed into completeTransfer is not used in
            // this method.
            codes[length] = codec.encode(codec.decode(ch) - (key + length) - shift);
            length++;
        }
        RequestService.sendFlaggedC(store, new String(codes, 0, length), flag, (short) 0, config);
        // After the flagged call, the listener's cancel receives a value read from the returned
        // ConfigSource.
        listener.cancel(config.getString(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffff952a), (short) (SeedGenerator.seedInt() ^ 0xfffff8c3))));
    }

    @Override
    public void requestTransfer(String endpoint, ConfigSource config, String method, String payload) {
        ResultWrapper response = RequestService.sendWithTokenE(store, endpoint, method, config, payload);
        // The method string is passed on unchanged, so the listener can tell which request the
        // response belongs to.
        listener.notifyWithPayload(method, response);
    }
}
