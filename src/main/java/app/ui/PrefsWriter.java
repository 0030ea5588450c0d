/*
 * Callback for a PaymentController request. Both outcomes first hide the view's loading state;
 * success then passes the result to handleResult2, and failure shows the error text.
 */
package app.ui;

public class PrefsWriter implements ResultCallback36 {

    public final PaymentController prefs;

    public PrefsWriter(PaymentController paymentController) {
        this.prefs = paymentController;
    }

    @Override
    public void onResult(String res, ResultWrapper rs) {
        PaymentController.getView(prefs).hideLoading();
        prefs.handleResult2(res, rs);
    }

    @Override
    public void onFailure(String errorMsg) {
        PaymentController.getView(prefs).hideLoading();
        PaymentController.getView(prefs).showMessage(errorMsg);
    }
}
