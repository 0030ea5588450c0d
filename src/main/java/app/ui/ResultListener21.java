package app.ui;

public class ResultListener21 implements ResultListener13 {
    public final ActionHandler2 handler;

    public ResultListener21(ActionHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(String s, ResultWrapper resultWrapper) {
        PaymentManager.viewOf(handler.manager).hideProgress();
    }

    @Override
    public void onFailure(PaymentSummary paymentSummary) {
        PaymentManager.viewOf(handler.manager).hideProgress();
        PaymentManager.viewOf(handler.manager).showFailure();
    }
}
