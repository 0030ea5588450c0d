/*
 * Reports a payment outcome: either cancellation, or an amount with its response.
 */
package app.ui;

public interface PaymentCallback5 {

  void onCancelled();

  void onResult(String amount, ResultWrapper response);

}
