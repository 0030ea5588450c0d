/*
 * Links transfer callbacks to a SessionManager and a RemoteListener. On completion, it records the
 * status on the account under a key built at runtime, constructs a ConfigLoader2 from the configs
 * without keeping it, and closes the listener. On a request, it passes the result of
 * SessionManager.updateFirst to the listener together with the id.
 */
package app.ui;

public class RequestCallbacks implements TransferCallback2 {

    public final SessionManager account;
    public final RemoteListener listener;

    public RequestCallbacks( SessionManager account,  RemoteListener listener) {
        super();
        this.account = account;
        this.listener = listener;
    }

    @Override
    public void completeTransfer( String service,  boolean status,  ConfigSource configs) {
        SessionManager.recordTransferResult(this.account, StringCipher.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x3402), (short) (SeedGenerator2.nextInt() ^ 0x3d57)), status, (short) 0, configs);
        new ConfigLoader2(configs);
        this.listener.close();
    }

    @Override
    public void requestTransfer( String service,  ConfigSource configs,  String id,  String target) {
        ResultWrapper result;
        result = SessionManager.updateFirst(this.account, service, id, configs, target);
        this.listener.onResult(id, result);
    }
}
