/*
 * Callback contract that reports a feed item with a string, a cancellation, or a failure message.
 */
package app.ui;

public interface ActionCallback6
{
	void onResult(FeedItem feedItem, String string);

	void onCancel();

	void onFailure(String string);
}
