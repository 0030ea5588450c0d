/*
 * Turns TransferCallback2 calls into ApiClient5's static forwarding helpers on the wrapped sender,
 * then reports to the ErrorListener. completeTransfer forwards a message and passes the header
 * map's string form to onWarning; requestTransfer forwards the request and hands the resulting
 * ResultWrapper to onError with the same code.
 */
package app.ui;

public class RequestSender2 implements TransferCallback2 {
    public final ApiClient5 sender;

    public final ErrorListener listener;

    public RequestSender2(ApiClient5 sender, ErrorListener listener) {
        this.sender = sender;
        this.listener = listener;
    }

    @Override
    public void completeTransfer(String requestUrl, boolean zoomMapOnResolve, ConfigSource headerMap) {
        short key = (short) (SeedGenerator.seedInt() ^ 57464);
        short offset = (short) (SeedGenerator.seedInt() ^ 35774);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            chars[index] = codec.fromCode(codec.toCode(ch) - (key + index) - offset);
            index++;
        }
        ApiClient5.forwardMessage(sender, new String(chars, 0, index), zoomMapOnResolve, (short) 0, headerMap);
        // headerMap must be non-null, since toString is called on it directly.
        listener.onWarning(headerMap.toString());
    }

    @Override
    public void requestTransfer(String url, ConfigSource bodyMap, String code, String method) {
        ResultWrapper errorResult = ApiClient5.forwardRequest(sender, url, code, bodyMap, method);
        listener.onError(code, errorResult);
    }

}
