/*
 * Relays transfer callbacks between the session store and a result listener. A transfer request is
 * dispatched through the store, and its result is passed to the listener. On completion, the class
 * sends a flagged dispatch, gives the listener the entries read from the preferences, and then
 * refreshes the store with the response callback.
 */
package app.ui;

public class AccountSyncer implements TransferCallback2 {
    public final SessionStore2 store;
    public final ResultListener27 listener;
    public final ResponseCallback2 callback;

    public AccountSyncer(SessionStore2 store,
                         ResultListener27 listener,
                         ResponseCallback2 callback) {
        this.store = store;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void requestTransfer(String id,
                                ConfigSource model,
                                String message,
                                String progress) {
        ResultWrapper result = SessionStore2.dispatchRequest(store, id, message, model, progress);
        listener.onDataReceived(message, result);
    }

    @Override
    public void completeTransfer(String id,
                                 boolean flag,
                                 ConfigSource preferences) {
        // This key and the loop build the text for the flagged dispatch one code point at a time.
        // Each code point is offset by three times the key plus its position.
        short key = (short) (RandomSourceFactory.key() ^ 0xfffff647);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes[count] = type.decodeChar(type.cipherKey(codePoint) - (key + key + key + count));
            ++count;
        }
        String text = new String(codes, 0, count);

        SessionStore2.dispatchFlaggedAlt(store, text, flag, (short) 0, preferences);

        listener.onListLoaded(new ConfigLoader2(preferences).getEntries());

        // The refresh runs only after the flagged dispatch and the listener update.
        SessionStore2.refresh(store, callback);
    }

}
