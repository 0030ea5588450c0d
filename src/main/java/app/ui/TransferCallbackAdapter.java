/*
 * Adapts TransferCallback2 calls to an ApiClient5 and reports to a SearchCallback. Completions are
 * forwarded and passed on as the response's string form. Token requests are forwarded, and their
 * result is passed on with the uri.
 */
package app.ui;

public class TransferCallbackAdapter implements TransferCallback2 {

    public final ApiClient5 service;
    public final SearchCallback listener;

    public TransferCallbackAdapter(ApiClient5 service, SearchCallback listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public void completeTransfer(String link, boolean parameters, ConfigSource response) {
        ApiClient5 client = service;
        // decode the request name
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x6207);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            chars[length] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (key + key + length));
            length++;
        }
        // The request name comes from the codec loop rather than from link, and the short argument
        // is fixed at zero.
        ApiClient5.forwardFlagged(client, new String(chars, 0, length),
                parameters,
                (short) 0,
                response);
        // The listener receives the response's toString, and only after forwarding has returned.
        listener.onRawResponse(response.toString());
    }

    @Override
    public void requestTransfer(String key, ConfigSource params, String uri, String action) {
        // The parameters are reordered for the call: key, uri, params, action.
        ResultWrapper resultResponse = ApiClient5.forwardWithToken(service, key, uri, params, action);
        listener.onResponse(uri, resultResponse);

    }

}
