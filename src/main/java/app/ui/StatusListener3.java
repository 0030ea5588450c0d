/*
 * Callback that receives either a keyed ResultWrapper result or a cancellation.
 */
package app.ui;

public interface StatusListener3 {

	void onResult(final String key, final ResultWrapper value);

	void onCancelled();
}
