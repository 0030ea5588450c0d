package app.ui;

/**
 * Takes the answer to the account-list request: keeps the list in the session manager, adds the
 * primary accounts' amounts to the profile and hands the list to the waiting screen.
 */
public class ClientCallbacks2 implements TransferCallback2 {

    public final SessionManager7 client;

    public final DetailCallback callback;

    public ClientCallbacks2(SessionManager7 client, DetailCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void completeTransfer(String requestName, boolean success, ConfigSource payload) {
        SessionManager7.buildFlagRequestVia(client, requestName, success, (short) 0, payload);
        AccountList accountList = SessionManager7.setSession(client, new AccountList(payload));
        SessionManager7.applyAmountsFor(client, accountList);
        callback.onDataReady(SessionManager7.getSession(client));
    }

    @Override
    public void requestTransfer(String requestName, ConfigSource payload, String tag, String extra) {
        ResultWrapper result = SessionManager7.buildRequestVia(client, requestName, tag, payload, extra);
        callback.onResponse(tag, result);
    }
}
