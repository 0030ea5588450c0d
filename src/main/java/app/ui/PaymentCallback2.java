/*
 * Connects TransferCallback2 to a RequestBuilder and a ResultCallback21. completeTransfer sends a
 * flagged request under a name built in place and then calls onCancel. requestTransfer sends a
 * plain request and passes its ResultWrapper, with the tag, to onResult.
 */
package app.ui;

public class PaymentCallback2 implements TransferCallback2 {
    public final RequestBuilder service;
    public final ResultCallback21 callback;

    public PaymentCallback2(RequestBuilder service, ResultCallback21 callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void completeTransfer(String id, boolean flag, ConfigSource config) {
        RequestBuilder builder = service;
        // decode the request name
        short mask = (short) (SaltSeed.value() ^ 0xffff88e9);
        short offset = (short) (SaltSeed.value() ^ 0xffff83b5);
        int[] decoded = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            // Each code point is lowered by mask plus its index and then by offset, through that
            // code point's GlyphCodec.
            decoded[index] = codec.encode(codec.decode(codePoint) - (mask + index) - offset);
            index++;
        }
        RequestBuilder.sendFlagged3(builder, new String(decoded, 0, index), flag, (short) 0, config);
        // onCancel is called after sendFlagged3 returns, whatever the flag's value.
        callback.onCancel();
    }

    @Override
    public void requestTransfer(String key, ConfigSource config, String tag, String value) {
        ResultWrapper result = RequestBuilder.sendPlain10(service, key, tag, config, value);
        callback.onResult(tag, result);
    }
}
