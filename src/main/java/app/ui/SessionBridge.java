/*
 * Links transfer callbacks to a RequestHelper and a ResultListener13. requestTransfer submits
 * through the helper and passes its result to the listener with keyId; completeTransfer forwards
 * the outcome, saves the returned parameters as the session, and hands that session to the
 * listener.
 */
package app.ui;

public class SessionBridge implements TransferCallback2 {

    public final ResultListener13 listener;
    public final RequestHelper transport;

    public SessionBridge(RequestHelper transport, ResultListener13 listener) {
        this.transport = transport;
        this.listener = listener;
    }

    @Override
    public void completeTransfer(String method, boolean status, ConfigSource outParams) {
        short key = (short)(RandomSource.nextInt() ^ 0xFFFF9254);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CodePointTable table = CodePointTable.forCodePoint(codePoint);
            codes[count] = table.fromOffset(table.toOffset(codePoint) - (key + key + count));
            count++;
        }
        RequestHelper.forwardRequestB(transport, new String(codes, 0, count), status, (short)0, outParams);
        // setSession has to run before storeSession and the listener call, since both read the
        // session back through getSession.
        RequestHelper.setSession(transport, new PaymentSummary(outParams));
        RequestHelper.storeSession(transport, RequestHelper.getSession(transport));
        // The stored session goes to the listener through onFailure on every completion, whatever
        // status was passed in.
        this.listener.onFailure(RequestHelper.getSession(transport));
    }

    @Override
    public void requestTransfer(String deviceId, ConfigSource plannedParams, String keyId, String token) {
        ResultWrapper result = RequestHelper.forwardSubmit(transport, deviceId, keyId, plannedParams, token);
        listener.onResult(keyId, result);
    }

}
