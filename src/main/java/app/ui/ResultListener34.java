/*
 * Callback interface a transaction flow reports to: start and cancel, title and amount updates, a
 * busy flag, messages, a result keyed by transaction id, and failure or error details carried as
 * AccountDetails5.
 */
package app.ui;

import java.math.BigDecimal;

public interface ResultListener34 {
	public void showMessage( String message, boolean fromHiddenStream);
	public void onResult( int transactionId, boolean success, String message);
	public void onStart();
	public void onCancel();
	public void onTitle( String title);
	public void onAmount( BigDecimal amount);
	public void onComplete();
	public void setBusy( boolean busy);
	public void onFailure( AccountDetails5 failureDetails);
	public void onError( AccountDetails5 errorObject);
	public void start();
}
