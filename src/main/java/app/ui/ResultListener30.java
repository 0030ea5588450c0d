/*
 * Callback pair for an operation that either returns a result tied to a reference string or fails
 * with a PaymentSummary.
 */
package app.ui;

public interface
ResultListener30
{

	void onResult(String reference, ResultWrapper result);

	void onError(PaymentSummary internalError);
}
