/*
 * Adapts a TipController to NetworkRequest. sendRequest writes a verbose log line whose text is
 * built at runtime, then forwards all four arguments unchanged to the delegate. deliver ignores
 * both of its arguments: it logs, then passes the stored char buffer to AppSession2's sendWf along
 * with a SessionHandler4 that holds this wrapper. The buffer and tag are fixed at construction.
 */
package app.ui;

public class CallbackWrapper extends NetworkRequest {
    public final char[] buffer;
    public final TipController delegate;
    public final String tag;

    public CallbackWrapper(TipController delegate, char[] buffer, String tag) {
        this.delegate = delegate;
        this.buffer = buffer;
        this.tag = tag;
    }

    @Override
    public void sendRequest(String url, ConfigSource params, String callback, String requestId) {
        String logTag = StringDecoder.decodeWithKeys("", (short) (SeedGenerator.seedInt() ^ 0xffffa8e5), (short) (SeedGenerator.seedInt() ^ 0xffffb348));
        short shift = (short) (SeedGenerator.seedInt() ^ 0xffffe9e3);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffff8b50);
        int[] codePoints = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Each code point is raised by both keys plus its position before being mapped back to
            // a character.
            codePoints[index] = mapper.toChar(shift + index + mapper.toValue(codePoint) + offset);
            index++;
        }
        LogUtil.verbose(logTag, new String(codePoints, 0, index));
        this.delegate.requestTransfer(url, params, callback, requestId);
    }

    @Override
    public void deliver(boolean success, ConfigSource response) {
        // The success flag and response are not looked at, so every delivery, failed or not, leads
        // to the buffer being sent.
        LogUtil.verbose(StringDecoder.unmask("", (short) (SeedGenerator.seedInt() ^ 0xffff8845)), StringDecoder.decipher("", (short) (SeedGenerator.seedInt() ^ 0xfffffa16)));
        AppSession2.getInstance().sendWf(this.buffer, new SessionHandler4(this));
    }
}
