/*
 * Relays two transfer outcomes from a TransferCallback2 to a RequestCache and a
 * ResponseListener10, and both share the cache's current-item state. completeTransfer queries the
 * cache with the returned feed and stores it as the current contact data. It then looks up a
 * FeedItem in the cache's attributes, attaches that contact as its player, saves the item and
 * hands it to the listener. requestTransfer submits the change through the cache and passes the
 * resulting wrapper, together with the feed type, to onSuccess.
 */
package app.ui;

public class ConnectionCallbacks implements TransferCallback2 {

    public final RequestCache connection;

    public final ResponseListener10 listener;

    public ConnectionCallbacks(RequestCache paymentDetailsCapture, ResponseListener10 callbacks) {
        this.connection = paymentDetailsCapture;
        this.listener = callbacks;
    }

    @Override
    public void completeTransfer(String iban, boolean found, ConfigSource newFeed) {
        short seed = (short) (RandomSource.nextInt() ^ 0xffff95db);
        short seed2 = (short) (RandomSource.nextInt() ^ 0xffff867e);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
            codes[i] = codeUnit.decodeChar(seed + i + codeUnit.cipherKey(codePoint) + seed2);
            i++;
        }
        RequestCache.queryCached(this.connection, new String(codes, 0, i), found, (short) 0, newFeed);

        // The current contact must be stored before the feed item is updated, because the
        // setPlayer call below reads it back from the cache.
        RequestCache.setCurrentEc(this.connection, new ContactData(newFeed));

        //Update the feedItem
        RequestCache.setCurrentAw(this.connection, (FeedItem) this.connection.attributes.get(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffee9a), (short) (RandomSource.nextInt() ^ 0xfffff456))));
        RequestCache.getCurrentAw(this.connection).setPlayer(RequestCache.getCurrentEc(this.connection));
        // The item is read back from the cache after saving, so the listener receives whatever the
        // cache now holds as current.
        RequestCache.saveAw(this.connection, RequestCache.getCurrentAw(this.connection));

        this.listener.onError(RequestCache.getCurrentAw(this.connection));
    }

    @Override
    public void requestTransfer(String iban, ConfigSource newEc, String feedType, String message) {

        ResultWrapper response = RequestCache.submitChange(this.connection, iban, feedType, newEc, message);
        this.listener.onSuccess(feedType, response);
    }
}
