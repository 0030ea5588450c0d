/*
 * Routes transfer callbacks from TransferCallback2 into a Session and a DownloadListener2 held for
 * the lifetime of this object. A completed transfer updates the session, pulls a nested object out
 * of the response, stores its parsed form on the session and hands that same parsed object to the
 * listener. A requested transfer is answered by running the session's query and forwarding its
 * result to the listener together with the request key.
 */
package app.ui;

public class ServiceListener implements TransferCallback2 {
    public final Session service;
    public final DownloadListener2 listener;

    public ServiceListener(Session session, DownloadListener2 downloadListener) {
        this.service = session;
        this.listener = downloadListener;
    }

    @Override
    public void completeTransfer(String key, boolean success, ConfigSource response) {
        // The session is updated first with the success flag and the full response, before the
        // nested object is read out of that response below.
        Session.applyUse(this.service, StringCipher.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffe17c)), success, (short) 0, response);
        // Decode the key.
        short keyMask = (short) (RandomSource.nextInt() ^ 0xffffd838);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            GlyphMapper mapper = GlyphMapper.of(ch);
            codes[index] = mapper.fromCode(keyMask + keyMask + index + mapper.toCode(ch));
            index++;
        }
        // The listener receives this parsed object through onFailure on every completion, whatever
        // value success has, right after the same object has been stored on the session.
        ConfigSource body = response.getObject(new String(codes, 0, index));
        ParsedResponse localFlags = new ParsedResponse(body);
        this.service.storeDetail(localFlags);
        this.listener.onFailure(localFlags);
    }

    @Override
    public void requestTransfer(String operation, ConfigSource response, String requestKey, String detail) {
        // The listener gets the query result under the request key it arrived with, so it can
        // match results to requests.
        this.listener.onResult(requestKey, Session.invokeQuery(this.service, operation, requestKey, response, detail));
    }
}
