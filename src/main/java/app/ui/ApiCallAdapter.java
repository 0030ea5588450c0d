/*
 * Forwards transfer requests and confirmations from the UI to static SessionManager calls and
 * hands each result to the presenter. Both methods run synchronously on the calling thread, so the
 * presenter is called only after the SessionManager call returns.
 */
package app.ui;

public class ApiCallAdapter implements TransferCallback2 {
    public final SessionManager api;

    public final ResultListener35 presenter;

    public ApiCallAdapter(SessionManager api, ResultListener35 presenter) {
        this.api = api;
        this.presenter = presenter;
    }

    @Override
    public void requestTransfer(String recipient, ConfigSource sourceId, String amount, String callbackId) {
        // The SessionManager call takes amount before sourceId, the reverse of the order this
        // method receives them in.
        ResultWrapper response = SessionManager.updateFifth(this.api, recipient, amount, sourceId, callbackId);
        this.presenter.onFailure(amount, response);
    }

    @Override
    public void completeTransfer(String paymentId, boolean isConfirmed, ConfigSource sourceId) {
        ResultData2 responseBody = (ResultData2) SessionManager.createCall(this.api, StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffb4db)), isConfirmed, (short) 0, sourceId).getPayload();
        SessionManager session = this.api;
        short key = (short) (SeedGenerator2.nextInt() ^ 0x3f92);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasMore()) {
            int c = cursor.nextChar();
            CharMapper mapper = CharMapper.forChar(c);
            codes[i] = mapper.fromIndex(key + i + mapper.toIndex(c));
            i++;
        }
        // The response payload is stored on the session under the key built above before the
        // presenter receives it.
        session.setAttribute(new String(codes, 0, i), responseBody);
        this.presenter.onResponse(responseBody);
    }

}
