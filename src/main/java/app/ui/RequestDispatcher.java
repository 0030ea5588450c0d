/*
 * Bridges transfer callbacks to a ConfigStore and a ResultListener5. Completion relays a copy
 * request built from a run-time string, then reports success with a SessionConfig2 made from the
 * source. A transfer request relays the ids and message upward and reports the relay's result
 * through onFailure, keyed by conversationId.
 */
package app.ui;

public class RequestDispatcher implements TransferCallback2 {

    public final ConfigStore store;

    public final ResultListener5 router;

    public RequestDispatcher(ConfigStore configStore, ResultListener5 listener) {
        this.store = configStore;
        this.router = listener;
    }

    @Override // app.ui.TransferCallback2
    public void completeTransfer(String id, boolean result, ConfigSource method) {
        ConfigStore configStore = this.store;
        // Both parts of the shift derive from SeedGenerator2 values; each code point moves down by
        // offset plus its position, then up by shift.
        short offset = (short) (SeedGenerator2.nextInt() ^ 6642);
        short shift = (short) (SeedGenerator2.nextInt() ^ 32686);
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[length] = mapper.fromCode(mapper.toCode(codePoint) - (offset + length) + shift);
            length++;
        }
        // The fourth argument is always zero, and the id parameter is not passed on here.
        ConfigStore.relayPpCopy(configStore, new String(codes, 0, length), result, (short) 0, method);
        // Success is reported only after relayPpCopy returns without throwing.
        this.router.onSuccess(new SessionConfig2(method));
    }

    @Override // app.ui.TransferCallback2
    public void requestTransfer(String id, ConfigSource method, String conversationId, String ppmsg) {
        // Whatever relayUp returns goes straight to onFailure, even when the relay itself
        // succeeds.
        this.router.onFailure(conversationId, ConfigStore.relayUp(this.store, id, conversationId, method, ppmsg));
    }
}
