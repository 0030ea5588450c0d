package app.ui;

public class CallbackAdapter2 implements ActionCallback9 {
    public final PaymentController presenter;

    public CallbackAdapter2(PaymentController paymentConfirmationPresenter) {
        this.presenter = paymentConfirmationPresenter;
    }

    @Override
    public void onDismiss() {
        PaymentController.getView(presenter).hideProgress();
        PaymentController.runFetch(presenter);
    }

    @Override
    public void onResult(String requestType, ResultWrapper errorModel) {
        PaymentController.getView(presenter).dismissDialog();
        PaymentController.getView(presenter).hideProgress();
        PaymentController.getView(presenter).resetForm();
        this.presenter.handleError(requestType, errorModel);
    }
}
