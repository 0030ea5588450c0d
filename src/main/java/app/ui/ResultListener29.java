/*
 * Callback with onSuccess taking a status string and a ResultWrapper, and onError taking a
 * PaymentRecord2.
 */
package app.ui;

public interface ResultListener29 {
	void onSuccess(String status, ResultWrapper result);
	void onError(PaymentRecord2 wrapper);
}
