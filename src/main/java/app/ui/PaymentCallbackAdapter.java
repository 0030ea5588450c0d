/*
 * Adapts transfer callbacks to a CardCallback. A transfer request is posted through Navigator2 and
 * the response is handed to onComplete with the device name. completeTransfer ignores its
 * arguments and reports onCancel.
 */
package app.ui;

public class PaymentCallbackAdapter implements TransferCallback2 {

    public final Navigator2 navigator;
    public final CardCallback callback;

    public PaymentCallbackAdapter(Navigator2 navigator, CardCallback callback) {
        this.navigator = navigator;
        this.callback = callback;
    }

    @Override
    public void completeTransfer(String deviceName, boolean success, ConfigSource settings) {
        callback.onCancel();
    }

    @Override
    public void requestTransfer(String path, ConfigSource settings, String deviceName, String data) {
        ResultWrapper postTransferResponse = Navigator2.postTransfer(navigator, path, deviceName, settings, data);

        callback.onComplete(deviceName, postTransferResponse);
    }
}
