/*
 * Callback pair: a payment record on success, or an error message and a result wrapper on failure.
 */
package app.ui;

public interface ApiCallback{
    void onResponse(PaymentRecord record);

    void onFailure(String error, ResultWrapper errorCode);
}
