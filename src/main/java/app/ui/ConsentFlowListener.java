/*
 * Callbacks for a consent flow: a message with its ResultWrapper, or success.
 */
package app.ui;

public interface ConsentFlowListener {
	void onDataReceived(String message, ResultWrapper wrapper);
	void onSuccess();
}
