/*
 * Passes transfer requests to a settings service and reports the outcomes to a UI event sink.
 * requestTransfer builds a result with SettingsManager.buildTransfer and forwards it to the sink
 * under the same event name. completeTransfer records the success flag with
 * SettingsManager.recordTransferResult and only then tells the sink to disconnect.
 */
package app.ui;

public class AccountOperations implements TransferCallback2 {
    

    public final EventSink uiCallback;
    public final SettingsManager accountService;
    
    public AccountOperations(SettingsManager som, EventSink requester) {
        super();
        this.accountService		= som;
        this.uiCallback 		= requester;
    }

    @Override
    public void requestTransfer(String name, ConfigSource configSource, String eventName, String paymentId) {

        ResultWrapper state = SettingsManager.buildTransfer(
            accountService, 
            name, 
            eventName, 
            configSource, 
            paymentId);

        uiCallback.onMessage(

                eventName,
                state);


    }

    @Override
    public void completeTransfer(String fileName, boolean success, ConfigSource configSource) {
        short key = (short)(RandomSource.nextInt() ^ 0xffffb694);
        short mask = (short)(RandomSource.nextInt() ^ 0xffffc524);
        SettingsManager.recordTransferResult(
            accountService, 
            StringDecryptor.decryptOrAnd("", key, mask), 
            success, 
            (short)0, 
            configSource);


        // Runs after the result is recorded, so the UI disconnects only once recording has
        // returned.
        this.uiCallback.onDisconnect();

    }
}
