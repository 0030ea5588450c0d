/*
 * Receiver for a FeedItem result, or for a message with its ResultWrapper.
 */
package app.ui;

public interface ResultSink {

	void onResult(FeedItem result);

	void onMessage(String message, ResultWrapper data);

}
