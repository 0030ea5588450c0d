/*
 * Relays PaymentEvents to an OutstandingRequestPresenter and a ValueCallback4; cancel does
 * nothing.
 */
package app.ui;

public class ResponseHandler13 implements PaymentEvents {

    public final OutstandingRequestPresenter host;
    public final ValueCallback4 sink;


    /**
     * 생성자.
     */
    public ResponseHandler13(OutstandingRequestPresenter host, ValueCallback4 callback) {
        this.host = host;
        this.sink = callback;
    }

    /**
     * 오버라이드.
     */
    @Override
    public void onTransfer(SessionConfig2 state) {

        // If an item is present, its details are shared; otherwise the presenter sends the note
        // from its request parameters.
        Item context = state.getImage();
        if (context != null) {
            OutstandingRequestPresenter.shareDetailsFor(host, context);
        } else {
            OutstandingRequestPresenter.sendMessageFor(host,
                    OutstandingRequestPresenter.getRequestParams(host).getNote());
        }
    }

    /**
     * 오버라이드.
     */
    @Override
    public void onCancel() {

    }

    /**
     * 오버라이드.
     */
    @Override
    public void onContactSelected(String value, ResultWrapper wrapper) {
        // The selected value and wrapper go unchanged to the callback.
        sink.onResult(value, wrapper);
    }
}
