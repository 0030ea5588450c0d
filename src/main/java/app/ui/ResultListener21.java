/*
 * Result callback that dismisses the AddressSearchPresenter view, reached through the handler's
 * manager, on both outcomes; on failure it also passes the summary's title to that view's
 * onFailure.
 */
package app.ui;

public class ResultListener21 implements ResultListener13 {
    public final ActionHandler2 handler;

    public ResultListener21(ActionHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(String s, ResultWrapper resultWrapper) {
        AddressSearchPresenter.getView(handler.manager).dismiss();
    }

    @Override
    public void onFailure(PaymentSummary paymentSummary) {
        AddressSearchPresenter.getView(handler.manager).dismiss();
        AddressSearchPresenter.getView(handler.manager).onFailure(paymentSummary.getTitle());
    }
}
