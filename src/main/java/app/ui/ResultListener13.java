package app.ui;

public interface ResultListener13 {
    void onResult(String string, ResultWrapper resultWrapper);

    void onFailure(PaymentSummary billingResult);
}
