/*
 * Turns TransferCallback2 events into calls on SettingsManager2's static helpers, each followed by
 * a CompletionListener notification. completeTransfer records the completion and then reports
 * success through onDone. requestTransfer builds a ResultWrapper from its arguments and passes it,
 * together with the reference, to onFailure.
 */
package app.ui;

/**
 * Forwards transfer callbacks to the settings manager and the completion listener.
 */
public class RequestCallbacks2 implements TransferCallback2 {

    public final SettingsManager2 service;
    public final CompletionListener completionListener;

    public RequestCallbacks2 (SettingsManager2 settingsManager, CompletionListener completionListener){
        this.service = settingsManager;
        this.completionListener = completionListener;
    }

    @Override
    public void completeTransfer(String reference, boolean transactionNew, ConfigSource configSource) {
        // The manager is updated before onDone is called, so the listener is notified only after
        // completeRequest has received the new-transaction flag and the config source.
        SettingsManager2.completeRequest(service,  EnergyController.decodeText("", (short) (RandomSource.nextInt() ^ 0xffffc3bb)),  transactionNew, (short) 0, configSource);
        completionListener.onDone();
    }

    @Override
    public void requestTransfer(String uuid, ConfigSource encryptedResponse,String reference, String encryption) {
        ResultWrapper result = SettingsManager2.createResult(service, uuid, reference, encryptedResponse, encryption);
        completionListener.onFailure(reference,result);
    }
}
