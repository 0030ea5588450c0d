/*
 * Connects a TransferCallback2 to a RequestService and a PinCallback. A completed transfer is sent
 * through the service's flagged send under a locally built name, after which the listener's
 * progress is shown. A transfer request goes through the token-based send, and the ResultWrapper
 * it returns is shown for that path.
 */
package app.ui;

public class ProxyCallback
        implements TransferCallback2 {
    public final RequestService tracker;
    public final PinCallback listener;

    public ProxyCallback(RequestService tracker, PinCallback listener) {
        this.tracker = tracker;
        this.listener = listener;
    }

    /**
     * The incoming key is ignored; the service gets the loop's output with flaged, a zero short
     * and data.
     */
    @Override
    public void completeTransfer(String key, boolean flaged, ConfigSource data) {
        // decode the embedded string
        short first = (short) (StringKeys.key() ^ 0x21a9);
        short second = (short) (StringKeys.key() ^ 0x4d52);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // The offset here is the second short minus the first short and the index, added to
            // each mapped code point.
            codes[count] = mapper.fromValue(mapper.toValue(codePoint) - (first + count) + second);
            count++;
        }
        RequestService.sendFlaggedS(tracker, new String(codes, 0, count), flaged, (short) 0, data);
        // showProgress is called only after the service call returns.
        listener.showProgress();
    }

    @Override
    public void requestTransfer(String data, ConfigSource obj, String path, String aa) {
        // path goes both to the service and to showResult, so the result is shown against the path
        // that was sent.
        ResultWrapper returnObject = RequestService.sendWithTokenB(tracker, data, path, obj, aa);
        this.listener.showResult(path, returnObject);
    }

}
