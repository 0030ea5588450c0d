/*
 * A TransferCallback2 whose request goes through AccountStore.pushRequest, with the result passed
 * to the notifier's reportError under the current fleet. Completion only dismisses the notifier
 * and ignores its arguments.
 */
package app.ui;

public class ResponseHandler9 implements TransferCallback2 {
    public final AccountStore accountStore;
    public final Notifier notifier;

    public ResponseHandler9(AccountStore accountStore, Notifier notifier) {
        this.accountStore = accountStore;
        this.notifier = notifier;
    }

    @Override
    public void requestTransfer(String shipId, ConfigSource cacheHandler, String currentFleet, String currentShipId) {
        ResultWrapper result = AccountStore.pushRequest(accountStore, shipId, currentFleet, cacheHandler, currentShipId);
        notifier.reportError(currentFleet, result);
    }

    @Override
    public void completeTransfer(String shipId, boolean success, ConfigSource cacheHandler) {
        notifier.dismiss();
    }


}
