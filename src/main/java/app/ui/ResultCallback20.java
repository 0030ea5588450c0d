/*
 * Callback with separate hooks for cancellation, failure, item, single and success-flagged result
 * outcomes.
 */
package app.ui;

public interface ResultCallback20 {
	
	void onCancelled(Throwable error);

	void onFailure(Throwable error);

	void onItem(ResultSubscriber4 subscriber);

	void onSingle(boolean isSuccess, QueueSubscriber3 subscriber);

	void onResult(boolean isSuccess, Object object);

}
