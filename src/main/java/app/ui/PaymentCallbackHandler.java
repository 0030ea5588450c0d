/*
 * Bridges transfer callbacks to ApiClient3 and reports the outcome through ResultCallback32.
 * completeTransfer issues a flagged request using a path derived at run time, then wraps the same
 * ConfigSource in a ResultData for onResult. requestTransfer sends a put with headers and passes
 * the response to onEvent, keyed by the payment id.
 */
package app.ui;

public class PaymentCallbackHandler implements TransferCallback2 {

    public final ApiClient3 paymentClient;

    public final ResultCallback32 responder;

    public PaymentCallbackHandler(ApiClient3 apiClient, ResultCallback32 resultCallback) {

        this.paymentClient = apiClient;

        this.responder = resultCallback;
    }

    @Override
    public void completeTransfer(String projectId, boolean flag, ConfigSource sharedPreferences) {
        ApiClient3.getWithFlag(paymentClient, StringDecoder.decryptMask("", (short) (MaskSeed.value()
                        ^ 0x7785), (short) (MaskSeed.value() ^ 0x728)),
                flag, (short) 0, sharedPreferences);
        ResultData pendingPayments = new ResultData(sharedPreferences);
        responder.onResult(pendingPayments);
    }

    @Override
    public void requestTransfer(String storageKey, ConfigSource params, String paymentId, String value) {
        ResultWrapper response = ApiClient3.putWithHeaders(paymentClient, storageKey, paymentId, params, value);
        responder.onEvent(paymentId, response);
    }
}
