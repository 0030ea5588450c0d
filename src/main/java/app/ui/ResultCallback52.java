/*
 * Callback that receives named events with ResultWrapper payloads, plus a separate completion
 * signal.
 */
package app.ui;

public interface ResultCallback52 {
	void onResult(String event, ResultWrapper data);

	void onComplete();
}
