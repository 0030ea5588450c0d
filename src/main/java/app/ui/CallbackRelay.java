/*
 * Relays transfer events from TransferCallback2 to a ResultCallback7. Each event becomes a
 * ResultWrapper built by static SessionManager3 factories for the stored service, and the result
 * is then delivered.
 */
package app.ui;

public class CallbackRelay implements TransferCallback2 {

    public final SessionManager3 service;
    public final ResultCallback7 callback;

    public CallbackRelay(SessionManager3 service, ResultCallback7 callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void completeTransfer(String status, boolean checkErrors, ConfigSource config) {
        final SessionManager3 owner = service;
        // Builds the request string from the source's code points: each CharMapper index is
        // shifted up by three times the salt-derived seed plus the character's position, then
        // mapped back.
        short seed = (short) (SaltProvider.get() ^ 0x44f3);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharMapper mapper = CharMapper.of(c);
            codes[length] = mapper.fromIndex(seed + seed + seed + length + mapper.toIndex(c));
            length++;
        }
        final ResultWrapper result = SessionManager3.createRequest(
            owner,
            new String(codes, 0, length),
            checkErrors,
            (short) 0,
            config);

        // The completion path always reports through deliverError, passing a session built from
        // the config and the request result.
        callback.deliverError(SessionManager3.buildSession(service, config, result));
    }

    @Override
    public void requestTransfer(String payload, ConfigSource token, String code, String responseHeaders) {
        final ResultWrapper result = SessionManager3.createHeaderRequest(service, payload, code, token, responseHeaders);
        // The header request result is passed on together with the code it was made for.
        callback.deliverResult(code, result);
    }
}
