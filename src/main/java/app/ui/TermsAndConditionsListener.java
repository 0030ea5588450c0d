/*
 * Callback interface with two outcomes: one with no arguments, and one carrying a request id and a
 * result wrapper.
 */
package app.ui;

public interface TermsAndConditionsListener {
	void onResponseReceivedLogTermsAndConditionsNotReachable();
	void onErrorReceivedLogTermsAndConditionsNotReachable(String paymentRequestId, ResultWrapper success);
}
