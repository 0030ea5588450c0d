/*
 * Callback receiving either a result with its request id or a cancellation.
 */
package app.ui;

public interface ResponseListener8 {

	public void onResult(String id, ResultWrapper serviceCommand);
	
	public void onCancel6();

}
