/*
 * Transfer callback for the owning RequestHelper2. Completing a transfer sends a flagged request
 * and may store the session record before cancelling the flow. A transfer request passes its
 * ResultWrapper to the flow together with paramC.
 */
package app.ui;

public class SignInListener implements TransferCallback2 {

    public final RequestHelper2 owner;
    public final RequestBuilder4 session;
    public final ResultListener19 flow;

    public SignInListener(RequestHelper2 owner, RequestBuilder4 session, ResultListener19 flow) {
        this.owner = owner;
        this.session = session;
        this.flow = flow;
    }

    @Override
    public void completeTransfer(String payload, boolean flagAlt, ConfigSource config1) {
        RequestHelper2.requestWithFlag(owner, StringDecryptor.decryptShiftSub("", (short) (SaltTable.current() ^ 0x38d1)), flagAlt, (short) 0, config1);
        // The record is inserted only when the session link is not blank and matches a decoded
        // value, ignoring case.
        if (!AppUtils2.isBlank(session.getLink()) && session.getLink().equalsIgnoreCase(StringDecryptor.decryptXor("", (short) (SeedTable.current() ^ 0x576)))) {
            RequestHelper2.getConfig(owner).insertRecord(session);
        }
        flow.onCancel();
    }

    @Override
    public void requestTransfer(String paramA, ConfigSource config, String paramC, String paramD) {
    ResultWrapper result = RequestHelper2.requestByUrlAlt(owner, paramA, paramC, config, paramD);
    flow.onResult(paramC, result);
    }
}
