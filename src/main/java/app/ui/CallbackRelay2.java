/*
 * Bridges transfer callbacks to a StringResultListener. completeTransfer looks up one string in
 * the given ConfigSource under a key built at run time and reports it through onStatus.
 * requestTransfer runs the request through ApiSession.perform and passes the result, its footer
 * and one header value to onDataReceived.
 */
package app.ui;

public class CallbackRelay2 implements TransferCallback2 {
    public final ApiSession factory;
    public final StringResultListener listener;

    public CallbackRelay2(ApiSession factory, StringResultListener listener) {
        this.factory = factory;
        this.listener = listener;
    }

    @Override
    public void completeTransfer(String url, boolean useHeaders, ConfigSource json) {
        // Each code point of the key source is turned into a value by its CharCodec, then seed,
        // offset and its index are added before mapping back; at index 2 a value v becomes seed +
        // 2 + v + offset.
        short statusKeySeed = (short) (SeedHolder.value() ^ 0xffffc848);
        short statusKeyOffset = (short) (SeedHolder.value() ^ 0xfffff670);
        int[] statusKeyChars = new int["".length()];
        CodePointReader statusKeyReader = new CodePointReader("");
        int statusKeyLength = 0;
        while (statusKeyReader.hasNext()) {
            int codePoint = statusKeyReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            statusKeyChars[statusKeyLength] = codec.fromValue(statusKeySeed + statusKeyLength + codec.toValue(codePoint) + statusKeyOffset);
            statusKeyLength++;
        }
        this.listener.onStatus(json.getString(new String(statusKeyChars, 0, statusKeyLength)));
    }

    @Override
    public void requestTransfer( String url, ConfigSource headers, String token, String memetype) {
        ResultWrapper result = ApiSession.perform(factory,url, token, headers, memetype);
        // The header value is read under a key decoded from two seeds; it travels with the result
        // as the third onDataReceived argument.
        String s = headers.optString(StringDecryptor.decryptXorMod("", (short) (SeedRegistry.value() ^ 0x6d5c),
                (short) (SeedRegistry.value() ^ 0x36bc)));
        listener.onDataReceived(result.getFooter(), result, s);
    }
}
