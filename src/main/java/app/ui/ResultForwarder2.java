/*
 * Connects transfer callbacks to RequestHelper2 and a ResultListener31. completeTransfer issues a
 * follow-up request and then passes the details on. requestTransfer fetches by URL and hands the
 * response to the listener together with its key.
 */
package app.ui;

public class ResultForwarder2 implements TransferCallback2 {
    public final RequestHelper2 owner;
    public final ResultListener31 listener;

    public ResultForwarder2(RequestHelper2 ownerInstance, ResultListener31 listenerObj) {
        this.owner = ownerInstance;
        this.listener = listenerObj;
    }

    @Override
    public void completeTransfer(String endpoint, boolean isFile, ConfigSource details) {
        final RequestHelper2 helper = this.owner;
        final short s = (short) (RandomSource.nextInt() ^ 0xffff8e39);
        // Decode the request name; the passed endpoint is not used.
        int[] codes = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            final int nextChar = charReader.nextChar();
            final CodeUnitType unit = CodeUnitType.of(nextChar);
            // The seed is added three times. With s = 2, i = 0 and a unit value of 40, the result
            // is 46.
            codes[i] = unit.fromValue(s + s + s + i + unit.toValue(nextChar));
            i++;
        }
        // The returned ResultWrapper is not kept. The offset is fixed at 0, and the listener gets
        // the details whatever this call returns.
        RequestHelper2.requestWithFlagC(helper, new String(codes, 0, i), isFile, (short) 0, details);
        this.listener.onDetails(details);
    }

    @Override
    public void requestTransfer(String url, ConfigSource requestData, String key, String fileName) {
        // The helper receives the arguments as url, key, requestData, fileName, which is not the
        // order this method takes them in.
        final ResultWrapper response = RequestHelper2.requestByUrlAlt(this.owner, url, key, requestData, fileName);
        this.listener.onResult(key, response);
    }
}
