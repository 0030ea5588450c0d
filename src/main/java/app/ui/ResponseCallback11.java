/*
 * Callback with two outcomes: cancellation, or failure carrying a message and a ResultWrapper.
 */
package app.ui;

public interface ResponseCallback11
{
	public void onCancel();

	public void onFailure( String info, ResultWrapper data );
}
