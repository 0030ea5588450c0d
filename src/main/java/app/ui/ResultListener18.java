package app.ui;

/**
 * Listener for a success or failure result.
 */
public interface ResultListener18 {
    void onSuccess(PaymentState data);

    void onFailure(String errorMessage, ResultWrapper firstRunDialog);
}
