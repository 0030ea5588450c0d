/*
 * Connects a TransferCallback2 to a SessionParams and a ResultListener10. A completed transfer is
 * delegated to the params under a locally built name, and then the tracker's onCancel is called. A
 * transfer request goes to the alternate upload delegate, and its ResultWrapper is reported to
 * onResult for that path.
 */
package app.ui;

public class RequestCallback2
        implements TransferCallback2 {
    public final SessionParams source;
    public final ResultListener10 tracker;

    public RequestCallback2(SessionParams source, ResultListener10 tracker) {
        this.source = source;
        this.tracker = tracker;
    }

    /**
     * The incoming key is ignored in favour of the loop's output.
     */
    @Override
    public void completeTransfer(String key, boolean flag, ConfigSource data) {
        // decode the embedded string
        short seed = (short) (DecodeKeys.key() ^ 0xfffffc48);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // The offset is twice seed plus the index, added to each mapped code point.
            codes[count] = mapper.fromValue(seed + seed + count + mapper.toValue(codePoint));
            count++;
        }
        SessionParams.delegateRequest(this.source, new String(codes, 0, count), flag, (short) 0, data);
        // The completion path ends by calling onCancel, not a success method, on the tracker.
        this.tracker.onCancel();
    }

    @Override
    public void requestTransfer(String data, ConfigSource obj, String path, String item) {
        ResultWrapper returnObject = SessionParams.delegateUploadAlt(this.source, data, path, obj, item);
        // Reports the delegate's ResultWrapper under the same path that was uploaded.
        this.tracker.onResult(path, returnObject);
    }
}
