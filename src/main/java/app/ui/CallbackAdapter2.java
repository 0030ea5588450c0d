package app.ui;

public class CallbackAdapter2 implements ActionCallback9 {
    public final PaymentController presenter;

    public CallbackAdapter2(PaymentController paymentConfirmationPresenter) {
        this.presenter = paymentConfirmationPresenter;
    }

    @Override
    public void onView() {
        PaymentController.getView(presenter).hideProgress();
        PaymentController.triggerRefresh(presenter);
    }

    @Override
    public void onResult(String requestType, ResultWrapper errorModel) {
        PaymentController.getView(presenter).dismissDialog();
        PaymentController.getView(presenter).hideProgress();
        PaymentController.getView(presenter).resetState();
        this.presenter.handleError(requestType, errorModel);
    }
}
