/*
 * Connects a TransferCallback2 to a SettingsManager and a ResultCallback14. A completed transfer
 * is passed to the manager and then reported to next as success. A transfer request is passed to
 * the manager's alternate upload delegate, and the ResultWrapper it returns is reported to next as
 * a failure for that path.
 */
package app.ui;

public class ActionCallback
        implements TransferCallback2 {
    public final SettingsManager owner;
    public final ResultCallback14 next;

    public ActionCallback(SettingsManager owner, ResultCallback14 next) {
        this.owner = owner;
        this.next = next;
    }

    /**
     * Ignores the incoming key. The manager receives the locally built string in its place, along
     * with flag, data and a zero short.
     */
    @Override
    public void completeTransfer(String key, boolean flag, ConfigSource data) {
        // decode the embedded string
        short first = (short) (CipherKeys.key() ^ 0xffffabe8);
        short second = (short) (CipherKeys.key() ^ 0xfffff73d);
        int[] codes = new int["\\988?".length()];
        CodePointReader reader = new CodePointReader("\\988?");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Each output code point is the mapped input value plus the running index and the
            // difference of the two key-derived shorts, so equal characters shift differently by
            // position.
            codes[count] = mapper.fromValue(first + count + mapper.toValue(codePoint) - second);
            count++;
        }
        SettingsManager.delegateRequest(this.owner, new String(codes, 0, count), flag, (short) 0, data);
        // Runs only after the manager call has returned, so next sees success after the request
        // has been handed on.
        this.next.onSuccess();
    }

    @Override
    public void requestTransfer(String data, ConfigSource obj, String path, String aa) {
        // path reaches both the delegate and next.onFailure, so the failure is reported against
        // the same path the upload used.
        ResultWrapper returnObject = SettingsManager.delegateUploadAlt(this.owner, data, path, obj, aa);
        this.next.onFailure(path, returnObject);
    }
}
